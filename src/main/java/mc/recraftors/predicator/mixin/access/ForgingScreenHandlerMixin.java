/*
 * Makes class_4861 an InventoryAccessor whose inventory is an InventoryProxy over its class_1263
 * and class_1731 fields.
 */
package mc.recraftors.predicator.mixin.access;

import mc.recraftors.predicator.util.InventoryAccessor;
import mc.recraftors.predicator.util.InventoryProxy;

import net.minecraft.class_1263;
import net.minecraft.class_1731;
import net.minecraft.class_4861;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_4861.class)
public abstract class ForgingScreenHandlerMixin implements InventoryAccessor {
    @Shadow @Final protected class_1263 field_22480;

    @Shadow @Final protected class_1731 field_22479;

    @Override
    public class_1263 predicator_getInventory() {
        // A new proxy is created on each call, with the class_1263 field first and the class_1731
        // field second.
        return new InventoryProxy(field_22480, field_22479);
    }
}
