/*
 * Declares a single accessor returning the implementer's set of class_169 values.
 */
package mc.recraftors.predicator.util;

import java.util.Set;

import net.minecraft.class_169;

public interface ContextParameterKeysGetter {
    Set<class_169<?>> predicator_getParemeters();
}
