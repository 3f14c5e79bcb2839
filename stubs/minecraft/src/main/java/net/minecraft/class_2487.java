package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/** Stand-in for Minecraft 1.20.1's NbtCompound (class_2487): named values, written as SNBT. */
public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    /** putString */
    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    /** putInt */
    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    /** put */
    public void method_10566(String key, class_2520 value) {
        entries.put(key, value);
    }

    /** getList: the list under key, or a new unattached one */
    public class_2499 method_10554(String key, int type) {
        // Ignores type; the game gives an empty list when a non-empty stored list holds another
        // element type.
        return entries.get(key) instanceof class_2499 l ? l : new class_2499();
    }

    /** contains */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** getString */
    public String method_10558(String key) {
        return entries.get(key) instanceof String s ? s : "";
    }

    /** getInt */
    public int method_10550(String key) {
        return entries.get(key) instanceof Integer i ? i : 0;
    }

    @Override
    public class_2487 method_10707() {
        class_2487 c = new class_2487();
        entries.forEach((k, v) -> c.entries.put(k, v instanceof class_2520 e ? e.method_10707() : v));
        return c;
    }

    /** asString */
    public String method_10714() {
        // Strings are not escaped, unlike the game's SNBT writer.
        return entries.entrySet().stream()
                .map(e -> e.getKey() + ":" + (e.getValue() instanceof String s ? '"' + s + '"' : e.getValue() instanceof class_2487 c ? c.method_10714() : e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }

    @Override
    public String toString() {
        return method_10714();
    }
}
