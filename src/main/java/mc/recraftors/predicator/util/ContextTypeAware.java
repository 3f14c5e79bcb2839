package mc.recraftors.predicator.util;

import net.minecraft.class_176;

/**
 * Remembers the context type a parameter set was built for.
 */
public interface ContextTypeAware {
    class_176 predicator$getContextType();
    void predicator$setContextType(class_176 type);
}
