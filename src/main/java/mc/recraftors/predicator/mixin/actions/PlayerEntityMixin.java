/*
 * Hooks three player actions (interacting with an entity, attacking an entity and moving to
 * another world) and lets Predicator predicates veto each one. Each hook consults predicates only
 * when the player's world is a class_3218. It then fills a builder with the position, an acting
 * entity, its display name, an item stack and the other party (entity or destination world),
 * builds a class_47 from it and asks the matching Predicator check. A refused check returns a
 * non-running result in place of the game call; otherwise the original behaviour runs.
 */
package mc.recraftors.predicator.mixin.actions;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.predicate.TextCondition;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 {
    /**
     * Needed only to compile against the class_1309 superclass; mixin classes are merged into
     * their target and are not constructed themselves.
     */
    protected PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @WrapOperation(method = "interact",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/Entity;interact(Lnet/minecraft/entity/player/PlayerEntity;Lnet/minecraft/util/Hand;)Lnet/minecraft/util/ActionResult;"))
    private class_1269 predicator$playerInteractEntityHandlerWrapper(
            class_1297 entity, class_1657 player, class_1268 hand, Operation<class_1269> original,
            @Local(ordinal = 0) class_1799 stack
    ) {
        if (player.method_37908() instanceof class_3218 world) {
            var builder = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, player.method_19538())
                .method_51874(class_181.field_1226, player)
                .method_51874(TextCondition.entity_name, player.method_5476().getString())
                .method_51874(class_181.field_1229, stack)
                .method_51874(Predicator.other_entity, entity);
            // field_1233 is added only when method_49107 returns a class_1657, so predicates see
            // it absent in every other case.
            if (player.method_49107() instanceof class_1657 p) builder.method_51874(class_181.field_1233, p);
            class_8567 contextParameterSet = builder.method_51875(Predicator.contextType);
            class_47 context = new class_47.class_48(contextParameterSet).method_309(null);
            // On refusal field_5814 is returned as the interaction result, and Entity.interact is
            // not called at all.
            if (Predicator.checkOnInteractPredicates(world.method_8503(), entity, context)){
                return original.call(entity, player, hand);
            }else return class_1269.field_5814;
        } else return original.call(entity, player, hand);
    }

    /**
     * Wraps Entity.handleAttack inside attack; target is the entity receiving the call and
     * attacker is its argument.
     */
    @WrapOperation(method = "attack",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/Entity;handleAttack(Lnet/minecraft/entity/Entity;)Z"))
    private boolean predicator$playerAttackEntityHandlerWrapper(class_1297 target, class_1297 attacker, Operation<Boolean> original){
        if (this.method_37908() instanceof class_3218 world) {
            // The tool comes from this player's main hand, while the entity, name and field_1231
            // parameters come from the attacker argument.
            class_1799 tool = this.method_5998(class_1268.field_5808);
            // The (class_1657) cast needs attacker to be a class_1657 instance; any other entity
            // would throw ClassCastException while the parameters are built.
            class_8567 parameterSet = new class_8567.class_8568(world)
                    .method_51874(class_181.field_24424, this.method_19538())
                    .method_51874(class_181.field_1226, attacker)
                    .method_51874(TextCondition.entity_name, attacker.method_5476().getString())
                    .method_51874(class_181.field_1229, tool)
                    .method_51874(class_181.field_1231, attacker.method_48923().method_48802((class_1657) attacker))
                    .method_51874(Predicator.other_entity, target)
                    .method_51875(Predicator.contextType);
            class_47 context = new class_47.class_48(parameterSet).method_309(null);
            // Entity and item predicates must both pass; && short-circuits, so the item predicates
            // are not evaluated once the entity check fails.
            if (Predicator.checkEntityOnAttackPredicates(world.method_8503(), target, context) &&
                    Predicator.checkItemOnAttackPredicates(world.method_8503(), tool.method_7909(), context)){
                return original.call(target, attacker);
            }else return true; // reporting the attack as handled skips it
        } else return original.call(target, attacker);
    }

    /**
     * Overrides the superclass method_5731, which takes the destination class_3218; a refused
     * check returns null without calling super.
     */
    @Override
    public @Nullable class_1297 method_5731(class_3218 destination) {
        // Predicates are consulted only when the current world is a class_3218; otherwise the
        // method goes straight to super.
        if (this.method_37908() instanceof class_3218 world) {
            class_1799 tool = this.method_5998(class_1268.field_5808);
            class_8567 parameterSet = new class_8567.class_8568(world)
                    .method_51874(class_181.field_24424, this.method_19538())
                    .method_51874(class_181.field_1226, this)
                    .method_51874(TextCondition.entity_name, this.method_5476().getString())
                    .method_51874(class_181.field_1229, tool)
                    .method_51874(Predicator.other_world, destination)
                    .method_51875(Predicator.contextType);
            class_47 context = new class_47.class_48(parameterSet).method_309(null);
            if (!Predicator.checkMoveToWorldPredicates(world.method_8503(), destination, context)) return null;
        }
        // Reached when the predicates pass or the current world is not a class_3218.
        return super.method_5731(destination);
    }
}
