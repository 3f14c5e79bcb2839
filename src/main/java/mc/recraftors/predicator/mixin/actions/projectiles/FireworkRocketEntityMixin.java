/*
 * Gates the damage a firework rocket's explosion deals to each living entity when the rocket's
 * stored class_1309 is a player. The wrapper replaces the LivingEntity.damage call inside explode
 * and builds a context from the rocket's position, the owner, the owner's name, the owner's
 * main-hand stack, a freshly built damage source and the entity being hit. It forwards to the
 * original call only when Predicator's entity and item on-attack checks both pass.
 */
package mc.recraftors.predicator.mixin.actions.projectiles;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.predicate.TextCondition;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1671;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1671.class)
public abstract class FireworkRocketEntityMixin extends class_1297
{
    /**
     * This constructor only satisfies the superclass signature; the class is abstract, so it is
     * never instantiated on its own.
     */
    public FireworkRocketEntityMixin(class_1299<?> type, class_1937 world)
    {
        super(type, world);
    }

    /**
     * It may be null, and the instanceof test below treats null the same as a non-player.
     */
    @Shadow private @Nullable class_1309 field_7616;

    @WrapOperation(method = "explode",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/LivingEntity;damage(Lnet/minecraft/entity/damage/DamageSource;F)Z"))
    private boolean predicator$explodeAttackerHandlerWrapper(class_1309 instance,
                                             class_1282 source, float amount,
                                             Operation<Boolean> op)
    {
        // The world is taken from the owner rather than the rocket, and it must be a server world
        // for the checks to run.
        if (this.field_7616 instanceof class_1657 owner && owner.method_37908() instanceof class_3218 world)
        {
            class_243 pos = this.method_19538();
            class_1799 tool = owner.method_5998(class_1268.field_5808);
            // The damage source in the context is rebuilt from this rocket and the owner via
            // method_48805, rather than reusing the source passed to damage.
            class_8567 parameterSet = new class_8567.class_8568(world)
                    .method_51874(class_181.field_24424, pos)
                    .method_51874(class_181.field_1226, this.field_7616)
                    .method_51874(TextCondition.entity_name, owner.method_5476().getString())
                    .method_51874(class_181.field_1229, tool)
                    .method_51874(class_181.field_1231,
                            world.method_48963().method_48805((class_1671)(Object)this, owner))
                    .method_51874(Predicator.other_entity, instance)
                    .method_51875(Predicator.contextType);
            class_47 context = new class_47.class_48(parameterSet).method_309(null);
            MinecraftServer server = world.method_8503();
            // The order is entity check, then item check, then the real damage. If either check
            // fails, the damage is never applied and false is returned to explode.
            return Predicator.checkEntityOnAttackPredicates(server, instance, context) &&
                    Predicator.checkItemOnAttackPredicates(server, tool.method_7909(), context) &&
                    op.call(instance, source, amount);
        }
        // Without a player owner in a server world, the call goes through unchanged.
        return op.call(instance, source, amount);
    }
}
