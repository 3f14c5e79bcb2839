package mc.recraftors.predicator.mixin.compat.accessories.present;

import io.wispforest.accessories.data.SlotTypeLoader;

import mc.recraftors.predicator.slot.AccessoriesSlots;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SlotTypeLoader.class, remap = false)
public abstract class SlotTypeLoaderMixin {

    /**
     * Runs after Accessories has replaced its slot types, so AccessoriesSlots (and, on first use,
     * its id provider) sees every reload. The package path makes this apply only when accessories
     * is present.
     */
    @Inject(method = "apply", at = @At("TAIL"))
    private void predicator_refreshAccessorySlots(CallbackInfo ci) {
        AccessoriesSlots.reloadHook();
    }
}
