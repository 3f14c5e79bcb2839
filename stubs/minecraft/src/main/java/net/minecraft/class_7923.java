/*
 * Holds only these seven static registries, unlike Minecraft's Registries, which holds one for
 * every kind of game object.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Registries (class_7923): the static registries; Bootstrap (class_2966) fills them. */
public final class class_7923 {
    public static final class_2378<class_5342> field_41135 = new class_2370<>(class_7924.LOOT_CONDITION_TYPE);
    public static final class_2378<class_5657> field_41136 = new class_2370<>(class_7924.LOOT_NUMBER_PROVIDER_TYPE);
    public static final class_7922<class_3611> field_41173 = new class_2348<>("empty", class_7924.FLUID);
    public static final class_7922<class_2248> field_41175 = new class_2348<>("air", class_7924.field_41254);
    public static final class_7922<class_1299<?>> field_41177 = new class_2348<>("pig", class_7924.field_41266);
    public static final class_7922<class_1792> field_41178 = new class_2348<>("air", class_7924.field_41197);
    public static final class_2378<class_2591<?>> BLOCK_ENTITY_TYPE = new class_2370<>(class_7924.BLOCK_ENTITY_TYPE);
}
