/*
 * Gates the damage three target projectile classes deal in onEntityHit on Predicator's entity and
 * item on-attack checks. The player is found through the damage source's method_5529 rather than a
 * projectile field, so only sources that report a player there qualify. The context holds the
 * source's method_5510 position, the player, the player's name, their main-hand stack, the hit
 * entity and the original source. The original damage call runs only after both checks pass.
 */
package mc.recraftors.predicator.mixin.actions.projectiles;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.predicate.TextCondition;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1678;
import net.minecraft.class_1681;
import net.minecraft.class_1684;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin({class_1678.class, class_1681.class, class_1684.class})
public abstract class ShulkerBulletEggEPearlEntityMixin
{
    @WrapOperation(method = "onEntityHit",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/Entity;damage(Lnet/minecraft/entity/damage/DamageSource;F)Z"))
    private boolean predicator$shulkerAttackHandlerWrapper(class_1297 target,
                                               class_1282 source,
                                               float amount,
                                               Operation<Boolean> op)
    {
        // Both the server-world test and the player test must hold; otherwise the damage goes
        // through untouched.
        if (target.method_37908() instanceof class_3218 world && source.method_5529() instanceof class_1657 owner)
        {
            class_1799 tool = owner.method_5998(class_1268.field_5808);
            MinecraftServer server = world.method_8503();
            // The origin is the position reported by the damage source, not the target's position.
            class_8567 parameterSet = new class_8567.class_8568(world)
                    .method_51874(class_181.field_24424, source.method_5510())
                    .method_51874(class_181.field_1226, owner)
                    .method_51874(TextCondition.entity_name, owner.method_5476().getString())
                    .method_51874(class_181.field_1229, tool)
                    .method_51874(Predicator.other_entity, target)
                    .method_51874(class_181.field_1231, source)
                    .method_51875(Predicator.contextType);
            class_47 context = new class_47.class_48(parameterSet).method_309(null);
            // The item check is evaluated only if the entity check passes, and the damage only if
            // both pass. A failed check returns false without calling the original.
            return (Predicator.checkEntityOnAttackPredicates(server, target, context) &&
                        Predicator.checkItemOnAttackPredicates(server, tool.method_7909(), context)) &&
                        op.call(target, source, amount);
        }
        // Damage from a non-player source or in a non-server world is passed on as is.
        return op.call(target, source, amount);
    }
}
