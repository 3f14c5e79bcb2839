package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Blocks (class_2246): the vanilla blocks the host and tests use (yarn names). */
public final class class_2246 {
    public static final class_2248 AIR = register("air", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 STONE = register("stone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 DIRT = register("dirt", new class_2248(class_4970.class_2251.method_9637()));
    /**
     * All blocks share default settings and grass is a plain block, unlike Minecraft, where each
     * has its own hardness, sounds and collision.
     */
    public static final class_2248 GRASS_BLOCK = register("grass_block", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 LEVER = register("lever", new class_2401(class_4970.class_2251.method_9637()));
    public static final class_2248 WATER = register("water", new class_2404(class_3612.WATER, class_3612.FLOWING_WATER, class_4970.class_2251.method_9637()));
    public static final class_2248 LAVA = register("lava", new class_2404(class_3612.LAVA, class_3612.FLOWING_LAVA, class_4970.class_2251.method_9637()));
    public static final class_2248 FURNACE = register("furnace", new class_3865(class_4970.class_2251.method_9637()));
    public static final class_2248 CAMPFIRE = register("campfire", new class_3922(class_4970.class_2251.method_9637()));

    public static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
    }
}
