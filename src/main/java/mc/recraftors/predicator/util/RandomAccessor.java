package mc.recraftors.predicator.util;

import net.minecraft.class_5819;

/**
 * Sets the random source of a loot context builder.
 */
public interface RandomAccessor {
    void predicator$setRandom(class_5819 random);
}
