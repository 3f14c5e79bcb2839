package net.minecraft;

/** Stand-in for Minecraft 1.20.1's LootContext (class_47): a parameter set and a random source. */
public class class_47 {
    private final class_8567 field_44881;
    private final class_5819 field_923;

    class_47(class_8567 parameters, class_5819 random) {
        this.field_44881 = parameters;
        this.field_923 = random;
    }

    /** hasParameter */
    public boolean method_300(class_169<?> parameter) {
        return field_44881.method_51865(parameter);
    }

    /** get: the parameter's value, or null */
    public <T> T method_296(class_169<T> parameter) {
        return field_44881.method_51869(parameter);
    }

    /** getWorld */
    public class_3218 method_299() {
        return field_44881.method_51863();
    }

    /** getRandom */
    public class_5819 method_294() {
        return field_923;
    }

    /** getLuck */
    public float method_302() {
        return field_44881.method_51866();
    }

    /** Stand-in for LootContext.Builder. */
    public static class class_48 {
        private final class_8567 field_44882;
        private class_5819 field_934;

        public class_48(class_8567 parameters) {
            this.field_44882 = parameters;
        }

        /** build: a fresh random source unless one was given */
        public class_47 method_309(class_2960 randomSequenceId) {
            return new class_47(field_44882, field_934 != null ? field_934 : class_5819.method_43047());
        }
    }

    /** Stand-in for LootContext.EntityTarget: a name in JSON and the entity parameter it reads. */
    public enum class_50 {
        field_935("this", class_181.field_1226),
        KILLER("killer", class_181.KILLER_ENTITY),
        DIRECT_KILLER("direct_killer", class_181.DIRECT_KILLER_ENTITY),
        KILLER_PLAYER("killer_player", class_181.field_1233);

        final String field_941;
        private final class_169<? extends class_1297> field_938;

        class_50(String type, class_169<? extends class_1297> parameter) {
            this.field_941 = type;
            this.field_938 = parameter;
        }

        /** getParameter */
        @SuppressWarnings("unchecked")
        public class_169<class_1297> method_315() {
            return (class_169<class_1297>) field_938;
        }

        /** fromString */
        public static class_50 method_314(String type) {
            for (class_50 t : values()) {
                if (t.field_941.equals(type)) return t;
            }
            throw new IllegalArgumentException("Invalid entity target " + type);
        }
    }
}
