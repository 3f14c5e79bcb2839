package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.20.1's GameRules (class_1928): registered rule types, and the server's rule values. */
public class class_1928 {
    private static final Map<class_4313<?>, class_4314<?>> RULE_TYPES = new LinkedHashMap<>();
    private final Map<class_4313<?>, class_4315<?>> rules = new HashMap<>();

    /** register */
    public static <T extends class_4315<T>> class_4313<T> method_8359(String name, class_5198 category, class_4314<T> type) {
        class_4313<T> key = new class_4313<>(name, category);
        if (RULE_TYPES.putIfAbsent(key, type) != null) throw new IllegalStateException("Duplicate game rule registration for " + name);
        return key;
    }

    /** Host: the key of a registered rule by its name, or null. */
    public static class_4313<?> keyByName(String name) {
        return RULE_TYPES.keySet().stream().filter(k -> k.method_20771().equals(name)).findFirst().orElse(null);
    }

    /** get: the value of a rule (rules registered after the rules were made are held as well) */
    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) {
        return (T) rules.computeIfAbsent(key, k -> RULE_TYPES.get(k).factory.get());
    }

    /** getBoolean */
    public boolean method_8355(class_4313<class_4310> key) {
        return method_20746(key).method_20753();
    }

    /** Stand-in for GameRules.Key. */
    public static final class class_4313<T extends class_4315<T>> {
        private final String name;
        private final class_5198 category;

        public class_4313(String name, class_5198 category) {
            this.name = name;
            this.category = category;
        }

        /** getName */
        public String method_20771() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_4313<?> k && k.name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Stand-in for GameRules.Type: makes a rule's value holder. */
    public static class class_4314<T extends class_4315<T>> {
        final Supplier<T> factory;

        public class_4314(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    /** Stand-in for GameRules.Rule. */
    public abstract static class class_4315<T extends class_4315<T>> {
        /** Host: sets the value from command text (setFromArgument). */
        public abstract void set(String value, MinecraftServer server);

    }

    /** Stand-in for GameRules.BooleanRule. */
    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        private class_4310(boolean value) {
            this.value = value;
        }

        /** create */
        public static class_4314<class_4310> method_20759(boolean initialValue) {
            return new class_4314<>(() -> new class_4310(initialValue));
        }

        /** get */
        public boolean method_20753() {
            return value;
        }

        /** set */
        public void method_20758(boolean value, MinecraftServer server) {
            this.value = value;
        }

        @Override
        public void set(String value, MinecraftServer server) {
            method_20758(Boolean.parseBoolean(value), server);
        }

    }

    /** Stand-in for GameRules.Category. */
    public enum class_5198 {
        field_24094
    }
}
