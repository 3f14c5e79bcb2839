package mc.recraftors.predicator.util;

import net.minecraft.class_176;

/**
 * Exposes loot context types that allow anything
 */
public interface LootContextTypeAllower {
    /**
     * Returns a type that allows anything; predicator_allowsAll tells whether this one does.
     */
    class_176 predicator_allowAll();
    boolean predicator_allowsAll();
}
