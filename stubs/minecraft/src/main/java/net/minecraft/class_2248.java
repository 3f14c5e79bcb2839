package net.minecraft;

import com.google.common.collect.ImmutableMap;

/** Stand-in for Minecraft 1.20.1's Block (class_2248), in intermediary names: only what the mod and the host use. */
public class class_2248 extends class_4970 {
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        this.defaultState = new class_2680(this, ImmutableMap.of());
    }

    /** Builds the default state from the block's properties and their first values (the state manager's part). */
    protected final void properties(class_2769<?>... properties) {
        ImmutableMap.Builder<class_2769<?>, Comparable<?>> b = ImmutableMap.builder();
        for (class_2769<?> p : properties) b.put(p, p.method_11898().iterator().next());
        this.defaultState = new class_2680(this, b.build());
    }

    /** setDefaultState */
    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    /** getDefaultState */
    public final class_2680 method_9564() {
        return defaultState;
    }

    /** getRegistryEntry */
    public class_6880.class_6883<class_2248> method_40142() {
        return (class_6880.class_6883<class_2248>) class_7923.field_41175.method_47983(this);
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
