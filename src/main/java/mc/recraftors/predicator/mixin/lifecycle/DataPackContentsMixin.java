/*
 * Hooks the end of class_5350.refresh so that Predicator.reloadHook runs after each data pack load
 * or reload. The refresh method's registry manager argument is received but not used by the hook.
 */
package mc.recraftors.predicator.mixin.lifecycle;

import mc.recraftors.predicator.Predicator;

import net.minecraft.class_5350;
import net.minecraft.class_5455;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5350.class)
public abstract class DataPackContentsMixin {
    /** Empties the relevant-tag caches once a (re)load has bound the tags. */
    @Inject(method = "refresh", at = @At("TAIL"))
    private void predicator$reloadHook(class_5455 registryManager, CallbackInfo ci) {
        // Runs only after the original refresh body, so the caches are emptied after the new tag
        // bindings are in place.
        Predicator.reloadHook();
    }
}
