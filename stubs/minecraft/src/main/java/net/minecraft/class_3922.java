package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft 1.20.1's CampfireBlock (class_3922), in intermediary names: only what the mod and the host use. */
public class class_3922 extends class_2248 implements class_2343 {
    public class_3922(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_3924(pos, state);
    }

    /** onUse: the held stack goes on the fire when a campfire recipe takes it */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.method_8321(pos) instanceof class_3924 campfire) {
            class_1799 stack = player.method_5998(hand);
            Optional<class_3920> optional = campfire.method_17502(stack);
            if (optional.isPresent()) {
                if (!world.field_9236 && campfire.method_17503(player, stack, optional.get().method_8167())) return class_1269.field_5812;
                return class_1269.field_21466;
            }
        }
        return class_1269.field_5811;
    }
}
