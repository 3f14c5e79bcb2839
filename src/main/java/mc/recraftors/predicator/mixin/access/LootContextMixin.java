/*
 * Gives class_47 access to its class_8567 field, both the set itself and that set's parameter
 * keys, which it gets by delegating to the set.
 */
package mc.recraftors.predicator.mixin.access;

import java.util.Set;

import mc.recraftors.predicator.util.ContextParameterKeysGetter;
import mc.recraftors.predicator.util.ContextParameterSetGetter;

import net.minecraft.class_169;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_47.class)
public abstract class LootContextMixin implements ContextParameterSetGetter, ContextParameterKeysGetter {
    @Shadow @Final private class_8567 field_44881;

    @Override
    public class_8567 predicator$getParameterSet() {
        return this.field_44881;
    }

    @Override
    public Set<class_169<?>> predicator_getParemeters() {
        // The cast depends on class_8567 implementing ContextParameterKeysGetter, which
        // LootContextParameterSetMixin adds; there it returns the key set of the set's parameter
        // map.
        return ((ContextParameterKeysGetter) field_44881).predicator_getParemeters();
    }
}
