/*
 * Declares two methods yielding a class_8567: one from a ContextTransformer, one from a supplied
 * class_3218.
 */
package mc.recraftors.predicator.util;

import mc.recraftors.predicator.predicate.ContextTransformer;

import net.minecraft.class_3218;
import net.minecraft.class_8567;

public interface ContextParameterSetDuplicator {
    <T> class_8567 predicator$duplicate(ContextTransformer<T> transformer);
    class_8567 predicator$duplicateWithWorld(class_3218 world);
}
