package mc.recraftors.predicator.mixin.lifecycle;

import mc.recraftors.predicator.predicate.NumberProviders;

import net.minecraft.class_5659;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5659.class)
public abstract class LootNumberProviderTypesMixin {
    /**
     * Registers the custom number provider types at the end of class_5659's static initializer.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void predicator$registerCustomTypes(CallbackInfo ci) {
        NumberProviders.bootstrap();
    }
}
