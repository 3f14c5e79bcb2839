package net.minecraft;

import java.util.Set;
import java.util.stream.Collectors;

/** Stand-in for Minecraft 1.20.1's LootContextType (class_176): the parameters a context may and must hold. */
public class class_176 {
    private final Set<class_169<?>> field_1215;
    private final Set<class_169<?>> field_1216;

    class_176(Set<class_169<?>> required, Set<class_169<?>> allowed) {
        this.field_1216 = Set.copyOf(required);
        this.field_1215 = Set.copyOf(allowed);
    }

    /** builder */
    public static class_177 method_35554() {
        return new class_177();
    }

    /** getAllowed */
    public Set<class_169<?>> method_777() {
        return field_1215;
    }

    /** getRequired */
    public Set<class_169<?>> method_778() {
        return field_1216;
    }

    /** isAllowed */
    public boolean method_35553(class_169<?> parameter) {
        return field_1215.contains(parameter);
    }

    @Override
    public String toString() {
        return field_1215.stream().map(p -> (field_1216.contains(p) ? "!" : "") + p.method_746()).collect(Collectors.joining(", ", "[", "]"));
    }

    /** Stand-in for LootContextType.Builder. */
    public static class class_177 {
        /** build: here no parameter is required or allowed but through the mod's allow-all */
        public class_176 method_782() {
            return new class_176(Set.of(), Set.of());
        }
    }
}
