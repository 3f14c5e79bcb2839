package net.minecraft;

import java.util.Collection;
import java.util.stream.IntStream;

/** Stand-in for Minecraft 1.20.1's IntProperty (class_2758). */
public class class_2758 extends class_2769<Integer> {
    private final Collection<Integer> values;

    private class_2758(String name, int min, int max) {
        super(name);
        // Unchecked here; the game throws for a negative min or a max not above min.
        this.values = IntStream.rangeClosed(min, max).boxed().toList();
    }

    /** of */
    public static class_2758 method_11867(String name, int min, int max) {
        return new class_2758(name, min, max);
    }

    @Override
    public Collection<Integer> method_11898() {
        return values;
    }
}
