/*
 * Lets Predicator veto what a player-owned fishing bobber does to the entity it hits, using
 * on-interact and item on-use checks rather than attack checks. It wraps the isClient read inside
 * onEntityHit and answers true when a check fails, so the server path of the hit is skipped. The
 * context carries the hit position, the owner, the owner's name, the main-hand stack and the hit
 * entity, but no damage source.
 */
package mc.recraftors.predicator.mixin.actions.projectiles;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.predicate.TextCondition;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3966;
import net.minecraft.class_47;
import net.minecraft.class_8046;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1536.class)
public abstract class FishingBobberEntityMixin implements class_8046
{
    // Reporting the world as client-side makes the hit skip its server-side handling
    @WrapOperation(method = "onEntityHit",
            at = @At(value = "FIELD", target = "Lnet/minecraft/world/World;isClient:Z"))
    private boolean predicator$bobberInteractHandlerWrapper(class_1937 instance,
                                           Operation<Boolean> op,
                                           class_3966 hitResult)
    {
        // op.call runs first, so client-side reads return early. When a later test fails, the
        // field is read again at the end.
        if (!op.call(instance) && instance instanceof class_3218 world &&
                this.method_24921() instanceof class_1657 owner)
        {
            // The main-hand stack is read at hit time, so it reflects what the owner holds now.
            class_1799 tool = owner.method_5998(class_1268.field_5808);
            class_1297 target = hitResult.method_17782();
            class_8567 parameterSet = new class_8567.class_8568(world)
                    .method_51874(class_181.field_24424, hitResult.method_17784())
                    .method_51874(class_181.field_1226, owner)
                    .method_51874(TextCondition.entity_name, owner.method_5476().getString())
                    .method_51874(class_181.field_1229, tool)
                    .method_51874(Predicator.other_entity, target)
                    .method_51875(Predicator.contextType);
            class_47 context = new class_47.class_48(parameterSet).method_309(null);
            MinecraftServer server = world.method_8503();
            // The item check runs only if the interact check passes. Any false result flips to
            // true, for example !(false && ...) = true, which skips the server handling.
            return !(Predicator.checkOnInteractPredicates(server, target, context) &&
                    Predicator.checkItemOnUsePredicates(server, tool.method_7909(), context));
        }
        return op.call(instance);
    }
}
