package net.minecraft;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

/** Stand-in for Minecraft 1.20.1's RegistryEntry (class_6880), in intermediary names: only what the mod and the host use. */
public interface class_6880<T> {
    /** value */
    T comp_349();

    /** streamTags */
    Stream<class_6862<T>> method_40228();

    /** getKey */
    Optional<class_5321<T>> method_40230();

    /** Stand-in for RegistryEntry.Reference: an entry of a registry, with its key and its bound tags. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        final Set<class_6862<T>> tags = new HashSet<>();

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public Stream<class_6862<T>> method_40228() {
            return tags.stream();
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }

        /** registryKey */
        public class_5321<T> method_40237() {
            return key;
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
