package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Items (class_1802): the vanilla items the host and tests use (yarn names). */
public final class class_1802 {
    public static final class_1792 AIR = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 STONE = register("stone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 DIRT = register("dirt", new class_1792(new class_1792.class_1793()));
    public static final class_1792 STICK = register("stick", new class_1792(new class_1792.class_1793()));
    public static final class_1792 APPLE = register("apple", new class_1792(new class_1792.class_1793()));
    public static final class_1792 DIAMOND = register("diamond", new class_1792(new class_1792.class_1793()));
    /**
     * From here on every item but the bundle is a plain item with default settings; in Minecraft
     * swords, the rod, buckets, the helmet, the saddle and the block items have their own item
     * classes and settings such as durability or stack size.
     */
    public static final class_1792 IRON_SWORD = register("iron_sword", new class_1792(new class_1792.class_1793()));
    public static final class_1792 DIAMOND_SWORD = register("diamond_sword", new class_1792(new class_1792.class_1793()));
    public static final class_1792 FISHING_ROD = register("fishing_rod", new class_1792(new class_1792.class_1793()));
    public static final class_1792 BUCKET = register("bucket", new class_1792(new class_1792.class_1793()));
    public static final class_1792 MILK_BUCKET = register("milk_bucket", new class_1792(new class_1792.class_1793()));
    public static final class_1792 IRON_HELMET = register("iron_helmet", new class_1792(new class_1792.class_1793()));
    public static final class_1792 SADDLE = register("saddle", new class_1792(new class_1792.class_1793()));
    public static final class_1792 BUNDLE = register("bundle", new class_5537(new class_1792.class_1793()));
    public static final class_1792 OAK_LOG = register("oak_log", new class_1792(new class_1792.class_1793()));
    public static final class_1792 OAK_PLANKS = register("oak_planks", new class_1792(new class_1792.class_1793()));
    public static final class_1792 NETHERITE_UPGRADE_SMITHING_TEMPLATE = register("netherite_upgrade_smithing_template", new class_1792(new class_1792.class_1793()));
    public static final class_1792 NETHERITE_INGOT = register("netherite_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 NETHERITE_SWORD = register("netherite_sword", new class_1792(new class_1792.class_1793()));
    public static final class_1792 STONE_SLAB = register("stone_slab", new class_1792(new class_1792.class_1793()));
    public static final class_1792 STONE_BRICKS = register("stone_bricks", new class_1792(new class_1792.class_1793()));
    public static final class_1792 BEEF = register("beef", new class_1792(new class_1792.class_1793()));
    public static final class_1792 COOKED_BEEF = register("cooked_beef", new class_1792(new class_1792.class_1793()));
    public static final class_1792 POTATO = register("potato", new class_1792(new class_1792.class_1793()));
    public static final class_1792 BAKED_POTATO = register("baked_potato", new class_1792(new class_1792.class_1793()));

    public static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }
}
