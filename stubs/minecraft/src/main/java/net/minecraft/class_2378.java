package net.minecraft;

import java.util.Optional;
import java.util.Set;

/** Stand-in for Minecraft 1.20.1's Registry (class_2378), in intermediary names: only what the mod and the host use. */
public interface class_2378<T> extends Iterable<T> {
    /** getKey: the key of this registry */
    class_5321<? extends class_2378<T>> method_30517();

    /** getId */
    class_2960 method_10221(T value);

    /** get by id */
    T method_10223(class_2960 id);

    /** get by key */
    T method_29107(class_5321<T> key);

    /** getOrEmpty */
    Optional<T> method_17966(class_2960 id);

    /** getEntry of a value */
    class_6880<T> method_47983(T value);

    /** entryOf: the entry of a key, which must exist */
    class_6880.class_6883<T> method_40290(class_5321<T> key);

    /** getIds */
    Set<class_2960> method_10235();

    /** register */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((class_2370<V>) registry).add(id, entry);
        return entry;
    }
}
