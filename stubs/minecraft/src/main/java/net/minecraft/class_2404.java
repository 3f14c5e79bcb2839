package net.minecraft;

/** Stand-in for Minecraft 1.20.1's FluidBlock (class_2404): its "level" (0 source, 1-7 flowing, 8+ falling) gives its fluid state. */
public class class_2404 extends class_2248 {
    public static final class_2758 LEVEL = class_2758.method_11867("level", 0, 15);
    private final class_3611 still;
    private final class_3611 flowing;

    public class_2404(class_3611 still, class_3611 flowing, class_4970.class_2251 settings) {
        super(settings);
        this.still = still;
        this.flowing = flowing;
        properties(LEVEL);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        int level = state.method_11654(LEVEL);
        return level == 0 ? still.method_15785() : new class_3610(flowing, level >= 8 ? 8 : 8 - level, level >= 8);
    }
}
