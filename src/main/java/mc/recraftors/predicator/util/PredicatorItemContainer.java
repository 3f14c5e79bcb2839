package mc.recraftors.predicator.util;

import java.util.Optional;

import net.minecraft.class_1799;

/**
 * Gives access to items stored inside a container stack
 */
public interface PredicatorItemContainer {
    /**
     * @return {@code true} if this container uses keys
     */
    default boolean predicator_isKeyed() {return false;}
    /**
     * Gets the inner item
     * @param stack the container
     * @param keyOrIndex the key or index
     * @return the item if successfully fetched
     */
    default Optional<class_1799> predicator_getInner(class_1799 stack, Object keyOrIndex) {return Optional.empty();}
}
