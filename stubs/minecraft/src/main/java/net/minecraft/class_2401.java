package net.minecraft;

/** Stand-in for Minecraft 1.20.1's LeverBlock (class_2401): a block whose class overrides onUse (it toggles "powered"). */
public class class_2401 extends class_2248 {
    public static final class_2746 POWERED = class_2746.method_11825("powered");

    public class_2401(class_4970.class_2251 settings) {
        super(settings);
        properties(POWERED);
        method_9590(method_9564().method_11657(POWERED, false));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        world.method_8652(pos, state.method_11657(POWERED, !state.method_11654(POWERED)), 3);
        return class_1269.field_21466;
    }
}
