/*
 * Gates the damage the two target projectile classes deal inside onEntityHit on Predicator's
 * entity and item on-attack checks when the owner is a player. The wrapper replaces the
 * Entity.damage call and takes the owner from the method's locals. It builds a context from the
 * target's position, the owner, the owner's name, the main-hand stack, the hit entity and the
 * original damage source. Damage reaches the original call only when both checks pass.
 */
package mc.recraftors.predicator.mixin.actions.projectiles;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.predicate.TextCondition;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin({class_1665.class, class_1685.class})
public abstract class PersistentProjectileEntityTridentMixin
{
    @WrapOperation(method = "onEntityHit",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/Entity;damage(Lnet/minecraft/entity/damage/DamageSource;F)Z"))
    private boolean predicator$onAttackProjectileHandlerWrapper(class_1297 target,
                                                class_1282 source, float amount,
                                                Operation<Boolean> op,
                                                @Local(ordinal = 1) class_1297 owner)
    {
        // The world comes from the target. A null or non-player owner fails the instanceof test
        // and falls through to the plain call.
        if (target.method_37908() instanceof class_3218 world && owner instanceof class_1657 player)
        {
            class_1799 tool = player.method_5998(class_1268.field_5808);
            class_8567 parameterSet = new class_8567.class_8568(world)
                    .method_51874(class_181.field_24424, target.method_19538())
                    .method_51874(class_181.field_1226, player)
                    .method_51874(TextCondition.entity_name, owner.method_5476().getString())
                    .method_51874(class_181.field_1229, tool)
                    .method_51874(Predicator.other_entity, target)
                    .method_51874(class_181.field_1231, source)
                    .method_51875(Predicator.contextType);
            class_47 context = new class_47.class_48(parameterSet).method_309(null);
            // The entity check runs first, then the item check, then the damage. A failed check
            // skips the damage and returns false.
            return (Predicator.checkEntityOnAttackPredicates(world.method_8503(), target, context)
                    && Predicator.checkItemOnAttackPredicates(world.method_8503(), tool.method_7909(), context))
                    && op.call(target, source, amount);
        }
        // Non-server worlds and non-player owners deal damage unchanged.
        return op.call(target, source, amount);
    }
}
