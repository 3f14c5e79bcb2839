package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Fluid (class_3611): a still or flowing fluid with its blast resistance. */
public class class_3611 {
    private final boolean still;
    private final float blastResistance;

    public class_3611(boolean still, float blastResistance) {
        this.still = still;
        this.blastResistance = blastResistance;
    }

    /** getDefaultState: a source for a still fluid, level 8 */
    public class_3610 method_15785() {
        return new class_3610(this, this == class_3612.EMPTY ? 0 : 8, still);
    }

    /** getBlastResistance */
    public float method_15784() {
        return blastResistance;
    }

    @Override
    public String toString() {
        return "Fluid{" + class_7923.field_41173.method_10221(this) + "}";
    }
}
