/*
 * Lets other code swap the random source that a class_47.class_48 builder will hand to its
 * context. It does this by shadowing the builder's field_934 and writing to it through the
 * RandomAccessor interface.
 */
package mc.recraftors.predicator.mixin.access;

import mc.recraftors.predicator.util.RandomAccessor;

import net.minecraft.class_47;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_47.class_48.class)
public abstract class LootContextBuilderMixin implements RandomAccessor {
    @Shadow private class_5819 field_934;

    @Override
    public void predicator$setRandom(class_5819 random) {
        this.field_934 = random;
    }
}
