/*
 * Lets class_5537 answer PredicatorItemContainer queries: an Integer query picks the stack at that
 * index from the stream method_32345 yields for the given stack.
 */
package mc.recraftors.predicator.mixin.access;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import mc.recraftors.predicator.util.PredicatorItemContainer;

import net.minecraft.class_1799;
import net.minecraft.class_5537;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_5537.class)
public abstract class BundleItemMixin implements PredicatorItemContainer {
    @Shadow private static Stream<class_1799> method_32345(class_1799 stack) {return null;}

    @Override
    public Optional<class_1799> predicator_getInner(class_1799 self, Object q) {
        if (q instanceof Integer i) {
            if (i < 0) return Optional.empty();
            // The stream is collected into a list so the index can be bounds-checked; for example,
            // with two stacks, i = 1 gives the second and i = 2 gives empty.
            var stream = method_32345(self);
            if (stream == null) return Optional.empty();
            List<class_1799> all = stream.toList();
            if (i >= all.size()) return Optional.empty();
            return Optional.ofNullable(all.get(i));
        }
        // Any query that is not an Integer, including null, yields empty.
        return Optional.empty();
    }
}
