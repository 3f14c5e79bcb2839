package net.minecraft;

import java.util.Collection;

/** Stand-in for Minecraft 1.20.1's Property (class_2769): a named block state property and its values. */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) {
        this.name = name;
    }

    /** getName */
    public String method_11899() {
        return name;
    }

    /** getValues */
    public abstract Collection<T> method_11898();

    @Override
    public String toString() {
        return name;
    }
}
