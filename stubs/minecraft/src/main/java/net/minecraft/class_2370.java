package net.minecraft;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/** Stand-in for Minecraft 1.20.1's SimpleRegistry (class_2370): entries by id and by value, with tags bound to them. */
public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /** Adds an entry (MutableRegistry.add); a taken id is an error, as in the game. */
    public void add(class_2960 id, T value) {
        // Only the id is checked; the game also rejects a value that is already registered, while
        // here byValue is silently re-pointed to the new entry.
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key);
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, entry);
        byValue.put(value, entry);
    }

    /** Binds the tags (populateTags): every entry's tags become those listing it. */
    public void populateTags(Map<class_6862<T>, ? extends Collection<class_2960>> tags) {
        byId.values().forEach(e -> e.tags.clear());
        tags.forEach((tag, ids) -> ids.forEach(id -> {
            class_6880.class_6883<T> e = byId.get(id);
            if (e != null) e.tags.add(tag);
        }));
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> e = byValue.get(value);
        return e == null ? null : e.method_40237().method_29177();
    }

    @Override
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> e = byId.get(id);
        return e == null ? null : e.comp_349();
    }

    @Override
    public T method_29107(class_5321<T> key) {
        return method_10223(key.method_29177());
    }

    @Override
    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(byId.get(id)).map(class_6880.class_6883::comp_349);
    }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> e = byValue.get(value);
        if (e == null) throw new IllegalStateException("Trying to access unbound value '" + value + "' from registry " + key);
        return e;
    }

    @Override
    public class_6880.class_6883<T> method_40290(class_5321<T> key) {
        class_6880.class_6883<T> e = byId.get(key.method_29177());
        if (e == null) throw new IllegalStateException("Missing key in " + this.key + ": " + key);
        return e;
    }

    @Override
    public Set<class_2960> method_10235() {
        // This is byId's live key set, so removing an id from it drops that entry; the game
        // returns an unmodifiable view.
        return byId.keySet();
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(class_6880.class_6883::comp_349).iterator();
    }
}
