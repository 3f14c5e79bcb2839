/*
 * Declares keys only for the registries listed here, unlike Minecraft's RegistryKeys, which
 * declares one for every registry the game has.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1's RegistryKeys (class_7924): the keys of the registries the mod and the host use (host-only ones by their yarn names). */
public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(new class_2960("item"));
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(new class_2960("block"));
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.method_29180(new class_2960("entity_type"));
    public static final class_5321<class_2378<class_5363>> field_41224 = class_5321.method_29180(new class_2960("dimension"));
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.method_29180(new class_2960("worldgen/biome"));
    public static final class_5321<class_2378<class_3611>> FLUID = class_5321.method_29180(new class_2960("fluid"));
    public static final class_5321<class_2378<class_2591<?>>> BLOCK_ENTITY_TYPE = class_5321.method_29180(new class_2960("block_entity_type"));
    public static final class_5321<class_2378<class_5342>> LOOT_CONDITION_TYPE = class_5321.method_29180(new class_2960("loot_condition_type"));
    public static final class_5321<class_2378<class_5657>> LOOT_NUMBER_PROVIDER_TYPE = class_5321.method_29180(new class_2960("loot_number_provider_type"));
    public static final class_5321<class_2378<class_1937>> WORLD = class_5321.method_29180(new class_2960("dimension"));
    public static final class_5321<class_2378<class_2874>> DIMENSION_TYPE = class_5321.method_29180(new class_2960("dimension_type"));

    /** worldKeyToDimensionsKey */
    public static class_5321<class_5363> method_47518(class_5321<class_1937> key) {
        return class_5321.method_29179(field_41224, key.method_29177());
    }
}
