package net.minecraft;

/** Stand-in for Minecraft 1.20.1's ServerPlayerInteractionManager (class_3225): a player's block breaking, item and block use. */
public class class_3225 {
    protected final class_3222 player;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /** processBlockBreakingAction: a block the player may modify breaks when breaking starts (instant breaking) */
    public void method_14263(class_2338 pos, class_2846.class_2847 action, class_2350 direction, int worldHeight, int sequence) {
        class_3218 world = player.method_51469();
        if (action == class_2846.class_2847.START_DESTROY_BLOCK) {
            if (!world.method_8505(player, pos)) return;
            world.method_8650(pos, false);
        }
    }

    /** interactItem: the stack's use, whose resulting stack the player then holds */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        class_1271<class_1799> result = stack.method_7913(world, player, hand);
        player.method_6122(hand, result.method_5466());
        return result.method_5467();
    }

    /** interactBlock: the block's onUse, then, unless it accepted, the held stack's useOnBlock */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult) {
        class_2680 state = world.method_8320(hitResult.method_17777());
        class_1269 result = state.method_26174(world, player, hand, hitResult);
        if (result.method_23665()) return result;
        if (!stack.method_7960()) return stack.method_7981(new class_1838(player, hand, hitResult));
        return class_1269.field_5811;
    }
}
