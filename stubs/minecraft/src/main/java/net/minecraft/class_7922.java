package net.minecraft;

/** Stand-in for Minecraft 1.20.1's DefaultedRegistry (class_7922): a registry answering unknown ids with its default entry. */
public interface class_7922<T> extends class_2378<T> {
}
