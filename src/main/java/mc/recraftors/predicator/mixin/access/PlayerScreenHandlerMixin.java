/*
 * Makes class_1723 an InventoryAccessor whose inventory is an InventoryProxy over its class_8566
 * and class_1731 fields.
 */
package mc.recraftors.predicator.mixin.access;

import mc.recraftors.predicator.util.InventoryAccessor;
import mc.recraftors.predicator.util.InventoryProxy;

import net.minecraft.class_1263;
import net.minecraft.class_1723;
import net.minecraft.class_1731;
import net.minecraft.class_8566;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1723.class)
public abstract class PlayerScreenHandlerMixin implements InventoryAccessor {
    @Shadow @Final private class_8566 field_7831;

    @Shadow @Final private class_1731 field_7830;

    @Override
    public class_1263 predicator_getInventory() {
        // A new proxy is built on every call, with the class_8566 field first, the same order as
        // the crafting accessor.
        return new InventoryProxy(field_7831, field_7830);
    }
}
