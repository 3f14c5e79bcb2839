package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Fluids (class_3612), yarn names. */
public final class class_3612 {
    /**
     * Plain instances, unlike Minecraft's own water and lava fluid classes.
     */
    public static final class_3611 EMPTY = register("empty", new class_3611(false, 0));
    public static final class_3611 FLOWING_WATER = register("flowing_water", new class_3611(false, 100));
    public static final class_3611 WATER = register("water", new class_3611(true, 100));
    public static final class_3611 FLOWING_LAVA = register("flowing_lava", new class_3611(false, 100));
    public static final class_3611 LAVA = register("lava", new class_3611(true, 100));

    private static class_3611 register(String id, class_3611 fluid) {
        return class_2378.method_10230(class_7923.field_41173, new class_2960(id), fluid);
    }
}
