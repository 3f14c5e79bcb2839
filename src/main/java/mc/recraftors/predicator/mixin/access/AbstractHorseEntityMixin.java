/*
 * Makes class_1496 implement InventoryAccessor by returning its own shadowed class_1277 field
 * itself, not a wrapper.
 */
package mc.recraftors.predicator.mixin.access;

import mc.recraftors.predicator.util.InventoryAccessor;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1496;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1496.class)
public abstract class AbstractHorseEntityMixin implements InventoryAccessor {
    /**
     * Shadow of the target's field, so reads see the target's live value.
     */
    @Shadow protected class_1277 field_6962;

    @Override
    public class_1263 predicator_getInventory() {
        return field_6962;
    }
}
