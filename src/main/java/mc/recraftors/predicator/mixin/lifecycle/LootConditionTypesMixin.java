/*
 * Registers Predicator's condition types once, at the end of class_217's static initializer, by
 * calling each predicate class's bootstrap.
 */
package mc.recraftors.predicator.mixin.lifecycle;

import mc.recraftors.predicator.predicate.BlockStateAlternates;
import mc.recraftors.predicator.predicate.Debug;
import mc.recraftors.predicator.predicate.EntityAlternates;
import mc.recraftors.predicator.predicate.FluidStateCondition;
import mc.recraftors.predicator.predicate.PositionAlternates;
import mc.recraftors.predicator.predicate.TextCondition;
import mc.recraftors.predicator.predicate.ToolAlternates;
import mc.recraftors.predicator.predicate.WorldAlternates;

import net.minecraft.class_217;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_217.class)
public abstract class LootConditionTypesMixin {
    /**
     * Running at TAIL means the target's own static setup has finished before these registrations.
     * The bootstraps of BlockStateAlternates and Debug shown here each register two class_5342
     * types into class_7923.field_41135 under Predicator.id names.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void predicator$registerCustomTypes(CallbackInfo ci) {
        TextCondition.bootstrap();
        PositionAlternates.bootstrap();
        BlockStateAlternates.bootstrap();
        ToolAlternates.bootstrap();
        WorldAlternates.bootstrap();
        EntityAlternates.bootstrap();
        FluidStateCondition.bootstrap();
        Debug.bootstrap();
    }
}
