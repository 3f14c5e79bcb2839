package net.minecraft;

import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** Stand-in for Minecraft 1.20.1's AbstractBlock (class_4970), in intermediary names: only what the mod and the host use. */
public abstract class class_4970 {
    /**
     * Settings are ignored here; Minecraft's block takes hardness, sounds and other properties
     * from them.
     */
    protected class_4970(class_2251 settings) {
    }

    /** onUse: a plain block does nothing and passes */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** getFluidState */
    public class_3610 method_9545(class_2680 state) {
        return class_3612.EMPTY.method_15785();
    }

    /** Stand-in for AbstractBlock.Settings. */
    public static class class_2251 {
        /** create */
        public static class_2251 method_9637() {
            return new class_2251();
        }
    }

    /** Stand-in for AbstractBlock.AbstractBlockState (with State's property entries). */
    public abstract static class class_4971 {
        private final class_2248 block;
        private final ImmutableMap<class_2769<?>, Comparable<?>> entries;

        protected class_4971(class_2248 block, ImmutableMap<class_2769<?>, Comparable<?>> entries) {
            this.block = block;
            this.entries = entries;
        }

        /** getBlock */
        public class_2248 method_26204() {
            return block;
        }

        /** isAir */
        public boolean method_26215() {
            // Only the plain air block counts here, while in Minecraft cave air and void air are
            // air too.
            return block == class_2246.AIR;
        }

        /** getEntries */
        public ImmutableMap<class_2769<?>, Comparable<?>> method_11656() {
            return entries;
        }

        /** get */
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
            Comparable<?> v = entries.get(property);
            if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
            return (T) v;
        }

        /** with */
        public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
            if (!entries.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
            // Builds a new state on each call without checking that the value is allowed;
            // Minecraft returns a shared precomputed state and throws on a disallowed value.
            Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(entries);
            m.put(property, value);
            return new class_2680(block, ImmutableMap.copyOf(m));
        }

        /** onUse: the block's onUse at the hit position */
        public class_1269 method_26174(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return block.method_9534((class_2680) this, world, hit.method_17777(), player, hand, hit);
        }

        /** getFluidState */
        public class_3610 method_26227() {
            return block.method_9545((class_2680) this);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_4971 s && s.block == block && s.entries.equals(entries);
        }

        @Override
        public int hashCode() {
            return Objects.hash(block, entries);
        }

        @Override
        public String toString() {
            return "Block{" + block + "}" + (entries.isEmpty() ? "" : entries.toString());
        }
    }
}
