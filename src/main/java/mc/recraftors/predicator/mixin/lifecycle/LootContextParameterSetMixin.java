/*
 * Adds derived entries to the parameter map passed to the class_8567 constructor: a mount entity
 * under Predicator.mount_entity and a fluid state under Predicator.fluid_state.
 */
package mc.recraftors.predicator.mixin.lifecycle;

import java.util.Map;

import mc.recraftors.predicator.Predicator;

import net.minecraft.class_1297;
import net.minecraft.class_169;
import net.minecraft.class_181;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8567.class)
public abstract class LootContextParameterSetMixin {
    /**
     * Injecting just after the Object constructor call runs this before the rest of the
     * constructor body, so later code in the constructor sees the added entries in the map.
     */
    @Inject(
            method = "<init>",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/lang/Object;<init>()V",
                    shift = At.Shift.AFTER
            )
    )
    private void predicator_initMount(class_3218 world, Map<class_169<?>, Object> parameters, Map<class_2960, class_8567.class_49> dynamicDrops, float luck, CallbackInfo ci) {
        // Applies only when field_1226 holds a class_1297 whose method_5765 is true; its
        // method_5854 value becomes the mount parameter.
        if (parameters.containsKey(class_181.field_1226) &&
                parameters.get(class_181.field_1226) instanceof class_1297 e &&
                e.method_5765()) {
            // putIfAbsent keeps any value already present. Any exception, such as from a map that
            // rejects writes, is logged and the constructor continues.
            try {
                parameters.putIfAbsent(Predicator.mount_entity, e.method_5854());
            } catch (Exception ex) {
                Predicator.LOGGER.warn("Couldn't add mount predicate parameter to context", ex);
            }
        }

        if (parameters.containsKey(class_181.field_1224)){
            try {
                // The cast to class_2680 throws if field_1224 holds another type, and that also
                // ends in the warning below rather than a failed construction.
                parameters.putIfAbsent(Predicator.fluid_state, ((class_2680) parameters.get(class_181.field_1224)).method_26227());
            } catch (Exception ex) {
                Predicator.LOGGER.warn("Couldn't add fluid state predicate parameter to context", ex);
            }
        }

    }
}
