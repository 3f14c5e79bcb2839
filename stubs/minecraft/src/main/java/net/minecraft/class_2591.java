package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft 1.20.1's BlockEntityType (class_2591): makes a block's block entity. */
public class class_2591<T extends class_2586> {
    public static final class_2591<class_2609> FURNACE = register("furnace", class_2609::new, class_2246.FURNACE);
    public static final class_2591<class_3924> CAMPFIRE = register("campfire", class_3924::new, class_2246.CAMPFIRE);
    private final class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }

    /** Host: registers a type (BlockEntityType.create). */
    public static <T extends class_2586> class_2591<T> register(String id, class_5559<? extends T> factory, class_2248... blocks) {
        return class_2378.method_10230(class_7923.BLOCK_ENTITY_TYPE, new class_2960(id), new class_2591<>(factory, Set.of(blocks)));
    }

    /** supports */
    public boolean method_20526(class_2680 state) {
        return blocks.contains(state.method_26204());
    }

    /** instantiate */
    public T method_11032(class_2338 pos, class_2680 state) {
        return factory.create(pos, state);
    }

    /** Stand-in for BlockEntityType.BlockEntityFactory. */
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
