package net.minecraft;

/** Stand-in for Minecraft 1.20.1's FeatureSet (class_7699): a mask of feature flags. */
public final class class_7699 {
    /** Host: no flag (what a plain item requires) and the vanilla flag (what a world enables). */
    public static final class_7699 EMPTY = new class_7699(0), VANILLA = new class_7699(1);
    private final long mask;

    private class_7699(long mask) {
        this.mask = mask;
    }

    /** isSubsetOf */
    public boolean method_45400(class_7699 other) {
        return (mask & ~other.mask) == 0;
    }
}
