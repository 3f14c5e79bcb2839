/*
 * Passes the slot map to TrinketsSlots.reloadHook each time the target's setSlots finishes, so the
 * hook sees the map as setSlots left it. The present segment of this package makes Plugin apply
 * this mixin only when trinkets is loaded.
 */
package mc.recraftors.predicator.mixin.compat.trinkets.present;

import dev.emi.trinkets.api.SlotGroup;
import dev.emi.trinkets.data.EntitySlotLoader;

import java.util.Map;

import mc.recraftors.predicator.slot.TrinketsSlots;

import net.minecraft.class_1299;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EntitySlotLoader.class, remap = false)
public abstract class EntitySlotLoaderMixin {

    @Inject(method = "setSlots", at = @At("TAIL"))
    private void predicator_refreshTrinketSlots(Map<class_1299<?>, Map<String, SlotGroup>> slots, CallbackInfo ci) {
        TrinketsSlots.reloadHook(slots);
    }
}
