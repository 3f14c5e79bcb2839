/*
 * Lets Predicator veto what happens when one of the three target projectile classes hits an entity
 * for a player owner. The wrapper sits on the isClient read inside onEntityHit. On a server world
 * it builds one context from the hit position, the owner, the owner's name, the owner's main-hand
 * stack, a damage source made from this projectile, and the hit entity. It then asks for entity
 * and item on-attack approval, and reports a denial as a client-side world.
 */
package mc.recraftors.predicator.mixin.actions.projectiles;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.predicate.TextCondition;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1674;
import net.minecraft.class_1677;
import net.minecraft.class_1687;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3855;
import net.minecraft.class_3966;
import net.minecraft.class_47;
import net.minecraft.class_8046;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin({class_1674.class, class_1677.class, class_1687.class})
public abstract class FireballsWitherSkullMixin implements class_8046
{
    // Reporting the world as client-side makes the hit skip its server-side handling
    @WrapOperation(method = "onEntityHit",
            at = @At(value = "FIELD", target = "Lnet/minecraft/world/World;isClient:Z"))
    private boolean predicator$projectilesAttackHandlerWrapper(class_1937 instance,
                                               Operation<Boolean> op,
                                               class_3966 hitResult)
    {
        // The original read runs first, so client worlds fall straight through, and the pattern
        // variables bind the server world and player owner used below. If any of the three tests
        // fails, the field is read a second time at the end.
        if (!op.call(instance) && instance instanceof class_3218 world && this.method_24921() instanceof class_1657 owner)
        {
            // The tool is the owner's main-hand stack at the moment of the hit.
            class_1799 tool = owner.method_5998(class_1268.field_5808);
            class_1297 target = hitResult.method_17782();
            // The damage source is built from this projectile: a fireball's for the two fireballs, a
            // wither skull's otherwise (the skull is no class_3855); the casts go through Object
            // because the mixin class is not statically either.
            class_8567 parameterSet = new class_8567.class_8568(world)
                    .method_51874(class_181.field_24424, hitResult.method_17784())
                    .method_51874(class_181.field_1226, owner)
                    .method_51874(TextCondition.entity_name, owner.method_5476().getString())
                    .method_51874(class_181.field_1229, tool)
                    .method_51874(class_181.field_1231, (Object) this instanceof class_3855 fireball
                            ? instance.method_48963().method_48804(fireball, owner)
                            : instance.method_48963().method_48806((class_1687)(Object)this, owner))
                    .method_51874(Predicator.other_entity, target)
                    .method_51875(Predicator.contextType);
            // One context is shared by both checks below.
            class_47 context = new class_47.class_48(parameterSet).method_309(null);
            MinecraftServer server = world.method_8503();
            // The item check only runs when the entity check passes. Any false result turns into
            // true here, so the hit takes the client-side path and its server handling is skipped.
            // For example, an entity check of true and an item check of false give !(true &&
            // false) = true.
            return !(Predicator.checkEntityOnAttackPredicates(server, target, context) &&
                    Predicator.checkItemOnAttackPredicates(server, tool.method_7909(), context));
        }
        // Client worlds, non-server worlds and hits without a player owner keep the field's own
        // value.
        return op.call(instance);
    }
}
