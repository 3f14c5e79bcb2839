/*
 * Gates the server-side handling of block breaking, item use and block use behind Predicator
 * predicates. Each wrapper replaces one game call in the interaction manager: canPlayerModifyAt
 * during block breaking, ItemStack.use in interactItem, and both ItemStack.useOnBlock and
 * BlockState.onUse in interactBlock. Every wrapper builds parameters from the player, its display
 * name and an item stack. The break and onUse hooks also add block state, position and block
 * entity. The matching Predicator check, chosen by block or item, then decides between calling the
 * original and returning a refusal value.
 */
package mc.recraftors.predicator.mixin.actions;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.predicate.TextCondition;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3225.class)
public abstract class ServerPlayerInteractionManagerMixin {
    /**
     * Because this wraps canPlayerModifyAt, a refusal looks to processBlockBreakingAction exactly
     * like the player not being allowed to modify the block at pos.
     */
    @WrapOperation(method = "processBlockBreakingAction",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/world/ServerWorld;canPlayerModifyAt(Lnet/minecraft/entity/player/PlayerEntity;Lnet/minecraft/util/math/BlockPos;)Z"))
    private boolean predicator$processBreakInteractabilityHandlerWrapper(class_3218 world, class_1657 player, class_2338 pos, Operation<Boolean> original){
        // The state is read first because it is both a parameter and the source of the block whose
        // predicates are checked.
        class_2680 state = world.method_8320(pos);
        // The position parameter is pos.method_46558() computed from the block position, not the
        // player's position; the block entity at pos is added with method_51877.
        var builder = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, pos.method_46558())
                .method_51874(class_181.field_1224, state)
                .method_51874(class_181.field_1226, player)
                .method_51874(TextCondition.entity_name, player.method_5476().getString())
                .method_51874(class_181.field_1229, player.method_5998(class_1268.field_5808))
                .method_51877(class_181.field_1228, world.method_8321(pos));
        if (player.method_49107() instanceof class_1657 p) builder.method_51874(class_181.field_1233, p);
        class_8567 parameterSet = builder.method_51875(Predicator.contextType);
        class_47 context = new class_47.class_48(parameterSet).method_309(null);
        // On refusal false is returned and the real canPlayerModifyAt is never called.
        if (Predicator.checkOnBreakPredicates(world.method_8503(), state.method_26204(), context)){
            return original.call(world, player, pos);
        }else return false;
    }

    /**
     * Wraps ItemStack.use inside interactItem; the wrapper receives the same stack, world, player
     * and hand the game call would get.
     */
    @WrapOperation(method = "interactItem",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/item/ItemStack;use(Lnet/minecraft/world/World;Lnet/minecraft/entity/player/PlayerEntity;Lnet/minecraft/util/Hand;)Lnet/minecraft/util/TypedActionResult;"))
    private class_1271<class_1799> predicator$itemUseInteractionHandlerWrapper(
            class_1799 stack, class_1937 worldIn, class_1657 player, class_1268 hand, Operation<class_1271<class_1799>> original
    ) {
        // Checks run only when method_8608 is false and the world is a class_3218; any other world
        // passes the call through unchanged.
        if (!worldIn.method_8608() && worldIn instanceof class_3218 world){
            // Unlike the break and onUse hooks, no position parameter is set here, so
            // position-based conditions have nothing to read.
            var builder = new class_8567.class_8568(world)
                    .method_51874(class_181.field_1226, player)
                    .method_51874(TextCondition.entity_name, player.method_5476().getString())
                    .method_51874(class_181.field_1229, stack);
            if (player.method_49107() instanceof class_1657 p) builder.method_51874(class_181.field_1233, p);
            class_8567 parameterSet = builder.method_51875(Predicator.contextType);
            class_47 context = new class_47.class_48(parameterSet).method_309(null);
            // Predicates are chosen by stack.method_7909(); a refusal returns
            // class_1271.method_22431(stack) with the same stack, and ItemStack.use is not called.
            if (Predicator.checkItemOnUsePredicates(world.method_8503(), stack.method_7909(), context)) {
                return original.call(stack, worldIn, player, hand);
            }else return class_1271.method_22431(stack);
        } else return original.call(stack, worldIn, player, hand);
    }

    @WrapOperation(method = "interactBlock",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/item/ItemStack;useOnBlock(Lnet/minecraft/item/ItemUsageContext;)Lnet/minecraft/util/ActionResult;"))
    private class_1269 predicator$itemInteractionUseHandlerWrapper(
            class_1799 stack, class_1838 usageContext, Operation<class_1269> original,
            @Local(argsOnly = true) class_3222 player, @Local(argsOnly = true) class_1937 world,
            @Local(argsOnly = true) class_1268 hand, @Local(argsOnly = true) class_3965 hitResult,
            @Local class_2680 state
    ) {
        // Same server-side guard as interactItem; the class_3218 pattern variable supplies the
        // builder's world and the server.
        if (!world.method_8608() && world instanceof class_3218 serverWorld){
            var builder = new class_8567.class_8568(serverWorld)
                    .method_51874(class_181.field_1226, player)
                    .method_51874(TextCondition.entity_name, player.method_5476().getString())
                    .method_51874(class_181.field_1229, stack);
            if (player.method_49107() instanceof class_1657 p) builder.method_51874(class_181.field_1233, p);
            class_8567 parameterSet = builder.method_51875(Predicator.contextType);
            class_47 context = new class_47.class_48(parameterSet).method_309(null);
            // This is the same checkItemOnUsePredicates call as in interactItem, so one predicate
            // set covers item use with and without a targeted block; refusal returns field_5814
            // without calling useOnBlock.
            if (Predicator.checkItemOnUsePredicates(serverWorld.method_8503(), stack.method_7909(), context)) {
                return original.call(stack, usageContext);
            }else return class_1269.field_5814;
        } else return original.call(stack, usageContext);
    }

    /**
     * Wraps BlockState.onUse in interactBlock; the receiver state is the clicked block's state,
     * whose block selects the predicates.
     */
    @WrapOperation(method = "interactBlock",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/block/BlockState;onUse(Lnet/minecraft/world/World;Lnet/minecraft/entity/player/PlayerEntity;Lnet/minecraft/util/Hand;Lnet/minecraft/util/hit/BlockHitResult;)Lnet/minecraft/util/ActionResult;"))
    private class_1269 predicator$blockInteractionHandlerWrapper(
            class_2680 state, class_1937 worldIn, class_1657 playerEntity, class_1268 hand, class_3965 blockHitResult,
            Operation<class_1269> original
    ) {
        // Server-side guard as above; the game-rule lookup that follows reads the rule from
        // worldIn.
        if (!worldIn.method_8608() && worldIn instanceof class_3218 serverWorld){
            // when the game rule is on, only blocks marked as overriding onUse get checked
            if (worldIn.method_8450().method_8355(Predicator.onUse_requireOverride_key) && !Predicator.overridesOnUse(state.method_26204())) {
                return original.call(state, worldIn, playerEntity, hand, blockHitResult);
            }
            // The position is the exact hit point from method_17784, while the block entity is
            // looked up at the hit block position method_17777, and the item comes from the hand
            // actually used rather than always the main hand.
            class_8567 parameterSet = new class_8567.class_8568(serverWorld)
                    .method_51874(class_181.field_24424, blockHitResult.method_17784())
                    .method_51874(class_181.field_1224, state)
                    .method_51874(class_181.field_1226, playerEntity)
                    .method_51874(TextCondition.entity_name, playerEntity.method_5476().getString())
                    .method_51874(class_181.field_1229, playerEntity.method_5998(hand))
                    .method_51877(class_181.field_1228, serverWorld.method_8321(blockHitResult.method_17777()))
                    .method_51875(Predicator.contextType);
            class_47 context = new class_47.class_48(parameterSet).method_309(null);
            // Predicates are chosen by the state's block; refusal returns field_5814 and onUse is
            // not run.
            if (Predicator.checkBlockOnUsePredicates(serverWorld.method_8503(), state.method_26204(), context)) {
                return original.call(state, worldIn, playerEntity, hand, blockHitResult);
            }else return class_1269.field_5814;
        } else return original.call(state, worldIn, playerEntity, hand, blockHitResult);
    }
}
