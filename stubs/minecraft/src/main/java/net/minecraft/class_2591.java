package net.minecraft;

/** Stand-in for Minecraft 1.20.1's BlockEntityType (class_2591): a registered kind of block entity (blocks make theirs through class_2343). */
public class class_2591<T extends class_2586> {
    public static final class_2591<class_2609> FURNACE = register("furnace");
    public static final class_2591<class_3924> CAMPFIRE = register("campfire");

    /** Host: registers a type. */
    public static <T extends class_2586> class_2591<T> register(String id) {
        return class_2378.method_10230(class_7923.BLOCK_ENTITY_TYPE, new class_2960(id), new class_2591<>());
    }
}
