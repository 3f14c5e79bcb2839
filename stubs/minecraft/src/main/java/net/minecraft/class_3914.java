package net.minecraft;

import java.util.function.BiConsumer;

/** Stand-in for Minecraft 1.20.1's ScreenHandlerContext (class_3914): the world and position a screen was opened at. */
public interface class_3914 {
    /** run */
    void method_17393(BiConsumer<class_1937, class_2338> function);

    /** create */
    static class_3914 method_17392(class_1937 world, class_2338 pos) {
        return function -> function.accept(world, pos);
    }
}
