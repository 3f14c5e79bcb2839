package net.minecraft;

/** Stand-in for Minecraft 1.20.1's RecipeUnlocker (class_1732), in intermediary names: only what the mod and the host use. */
public interface class_1732 {
    /** shouldCraftRecipe: without limited crafting (the game rule's default) every recipe may be crafted */
    default boolean method_7665(class_1937 world, class_3222 player, class_1860<?> recipe) {
        return true;
    }
}
