package net.minecraft;

/** Stand-in for Minecraft 1.20.1's RecipeType (class_3956): the vanilla types the stations use (yarn names). */
public final class class_3956<T extends class_1860<?>> {
    public static final class_3956<class_1860<class_1263>> CRAFTING = new class_3956<>();
    public static final class_3956<class_1860<class_1263>> SMELTING = new class_3956<>();
    public static final class_3956<class_3920> CAMPFIRE_COOKING = new class_3956<>();
    public static final class_3956<class_1860<class_1263>> STONECUTTING = new class_3956<>();
    public static final class_3956<class_1860<class_1263>> SMITHING = new class_3956<>();
}
