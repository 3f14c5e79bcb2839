package net.minecraft;

import java.util.Objects;

/** Stand-in for Minecraft 1.20.1's FluidState (class_3610): a fluid, its level (1-8) and whether it is still. */
public final class class_3610 {
    private final class_3611 fluid;
    private final int level;
    private final boolean still;

    public class_3610(class_3611 fluid, int level, boolean still) {
        this.fluid = fluid;
        this.level = level;
        this.still = still;
    }

    /** getFluid */
    public class_3611 method_15772() {
        return fluid;
    }

    /** getLevel */
    public int method_15761() {
        return level;
    }

    /** getHeight */
    public float method_20785() {
        return level / 9.0f;
    }

    /** getBlastResistance */
    public float method_15760() {
        return fluid.method_15784();
    }

    /** isStill */
    public boolean method_15771() {
        return still;
    }

    /**
     * Compares fluid, level and stillness by value; Minecraft's fluid states are shared instances
     * compared by identity.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_3610 f && f.fluid == fluid && f.level == level && f.still == still;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fluid, level, still);
    }

    @Override
    public String toString() {
        return fluid + "[level=" + level + "]";
    }
}
