package net.minecraft;

/** Stand-in for Minecraft 1.20.1's BiomeKeys (class_1972): the biomes the host's worlds use (yarn names). */
public final class class_1972 {
    public static final class_5321<class_1959> PLAINS = of("plains");
    public static final class_5321<class_1959> DESERT = of("desert");
    public static final class_5321<class_1959> NETHER_WASTES = of("nether_wastes");
    public static final class_5321<class_1959> THE_END = of("the_end");

    private static class_5321<class_1959> of(String id) {
        return class_5321.method_29179(class_7924.field_41236, new class_2960(id));
    }
}
