package mc.recraftors.predicator.util;

import net.minecraft.class_8567;

/**
 * Exposes the parameter set a loot context was built from.
 */
public interface ContextParameterSetGetter {
    class_8567 predicator$getParameterSet();
}
