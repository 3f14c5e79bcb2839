/*
 * Both parts are checked when built, and a bad character throws class_151; text with no namespace,
 * or an empty one, gets minecraft, so ":stone" gives minecraft:stone. Sorting compares the path
 * first.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Identifier (class_2960), in intermediary names: only what the mod and the host use. */
public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        if (!namespace.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')
                || !path.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c == '/' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) {
            throw new class_151("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public class_2960(String id) {
        this(id.indexOf(':') >= 0 ? id.substring(0, id.indexOf(':')).isEmpty() ? "minecraft" : id.substring(0, id.indexOf(':')) : "minecraft",
                id.substring(id.indexOf(':') + 1));
    }

    public static class_2960 method_43902(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** tryParse: null when the text is no valid identifier. */
    public static class_2960 method_12829(String id) {
        try {
            return new class_2960(id);
        } catch (class_151 e) {
            return null;
        }
    }

    public String method_12836() {
        return namespace;
    }

    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 i && i.namespace.equals(namespace) && i.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(class_2960 o) {
        int i = path.compareTo(o.path);
        return i != 0 ? i : namespace.compareTo(o.namespace);
    }
}
