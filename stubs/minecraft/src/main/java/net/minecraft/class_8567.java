/*
 * DynamicDrop here declares no method, unlike Minecraft's, whose single method adds drops to a
 * stack consumer.
 */
package net.minecraft;

import com.google.common.collect.Sets;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/** Stand-in for Minecraft 1.20.1's LootContextParameterSet (class_8567): a world, parameters, dynamic drops and luck. */
public class class_8567 {
    private final class_3218 field_44883;
    private final Map<class_169<?>, Object> field_44884;
    private final Map<class_2960, class_49> field_44885;
    private final float field_44886;

    public class_8567(class_3218 world, Map<class_169<?>, Object> parameters, Map<class_2960, class_49> dynamicDrops, float luck) {
        this.field_44883 = world;
        this.field_44884 = parameters;
        this.field_44885 = dynamicDrops;
        this.field_44886 = luck;
    }

    /** getWorld */
    public class_3218 method_51863() {
        return field_44883;
    }

    /** contains */
    public boolean method_51865(class_169<?> parameter) {
        return field_44884.containsKey(parameter);
    }

    /** get: the parameter's value, which must be there */
    @SuppressWarnings("unchecked")
    public <T> T method_51867(class_169<T> parameter) {
        T t = (T) field_44884.get(parameter);
        if (t == null) throw new NoSuchElementException(parameter.method_746().toString());
        return t;
    }

    /** getOptional */
    @SuppressWarnings("unchecked")
    public <T> T method_51869(class_169<T> parameter) {
        return (T) field_44884.get(parameter);
    }

    /** getLuck */
    public float method_51866() {
        return field_44886;
    }

    /** Stand-in for LootContextParameterSet.DynamicDrop. */
    public interface class_49 {
    }

    /** Stand-in for LootContextParameterSet.Builder. */
    public static class class_8568 {
        private final class_3218 field_44887;
        private final Map<class_169<?>, Object> field_44888 = new HashMap<>();
        private final Map<class_2960, class_49> field_44889 = new HashMap<>();
        private float field_44890;

        public class_8568(class_3218 world) {
            this.field_44887 = world;
        }

        /** add */
        public class_8568 method_51874(class_169<?> parameter, Object value) {
            // Accepts any Object for the parameter, so a value of the wrong type is stored
            // unchecked and only fails at a later cast. Minecraft's add instead takes a value
            // typed by the parameter.
            field_44888.put(parameter, value);
            return this;
        }

        /** addOptional */
        public <T> class_8568 method_51877(class_169<T> parameter, T value) {
            if (value == null) field_44888.remove(parameter);
            else field_44888.put(parameter, value);
            return this;
        }

        /** luck */
        public class_8568 method_51871(float luck) {
            this.field_44890 = luck;
            return this;
        }

        /** addDynamicDrop */
        public class_8568 method_51872(class_2960 id, class_49 dynamicDrop) {
            if (field_44889.put(id, dynamicDrop) != null) throw new IllegalStateException("Duplicated dynamic drop '" + id + "'");
            return this;
        }

        /** build: refuses parameters the type does not allow and misses none it requires */
        public class_8567 method_51875(class_176 contextType) {
            Set<class_169<?>> notAllowed = Sets.difference(field_44888.keySet(), contextType.method_777());
            if (!notAllowed.isEmpty()) throw new IllegalArgumentException("Parameters not allowed in this parameter set: " + notAllowed);
            Set<class_169<?>> missing = Sets.difference(contextType.method_778(), field_44888.keySet());
            if (!missing.isEmpty()) throw new IllegalArgumentException("Missing required parameters: " + missing);
            return new class_8567(field_44887, field_44888, field_44889, field_44890);
        }
    }
}
