package net.minecraft;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Stand-in for Minecraft 1.20.1's DynamicRegistryManager (class_5455): registries by key (the server's holds the static ones too). */
public interface class_5455 {
    /** get */
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    /** Host: a manager over the given registries. */
    static class_5455 of(Stream<class_2378<?>> registries) {
        Map<class_5321<?>, class_2378<?>> byKey = registries.collect(Collectors.toMap(class_2378::method_30517, Function.identity(), (a, b) -> a, java.util.LinkedHashMap::new));
        return new class_5455() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
                class_2378<?> r = byKey.get(key);
                if (r == null) throw new IllegalStateException("Missing registry: " + key);
                return (class_2378<E>) r;
            }
        };
    }
}
