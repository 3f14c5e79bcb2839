/*
 * Makes class_1714 an InventoryAccessor whose inventory is an InventoryProxy over the target's
 * class_8566 and class_1731 fields.
 */
package mc.recraftors.predicator.mixin.access;

import mc.recraftors.predicator.util.InventoryAccessor;
import mc.recraftors.predicator.util.InventoryProxy;

import net.minecraft.class_1263;
import net.minecraft.class_1714;
import net.minecraft.class_1731;
import net.minecraft.class_8566;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1714.class)
public class CraftingScreenHandlerMixin implements InventoryAccessor {
    @Shadow @Final private class_8566 field_7801;

    @Shadow @Final private class_1731 field_7800;

    @Override
    public class_1263 predicator_getInventory() {
        // A new proxy is created on every call, so two calls never return the same instance;
        // field_7801 is passed first, then field_7800.
        return new InventoryProxy(field_7801, field_7800);
    }
}
