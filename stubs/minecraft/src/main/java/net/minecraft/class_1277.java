package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft 1.20.1's SimpleInventory (class_1277): a fixed number of stacks. */
public class class_1277 implements class_1263 {
    private final class_1799[] stacks;

    public class_1277(int size) {
        this.stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public boolean method_5442() {
        return Arrays.stream(stacks).allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < stacks.length ? stacks[slot] : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 s = method_5438(slot);
        if (s.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 out = new class_1799(s.method_7909(), Math.min(amount, s.method_7947()));
        s.method_7934(out.method_7947());
        method_5431();
        return out;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 s = method_5438(slot);
        if (slot >= 0 && slot < stacks.length) stacks[slot] = class_1799.field_8037;
        return s;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Stores the stack unchanged; SimpleInventory also caps its count at the maximum stack
        // size.
        stacks[slot] = stack;
        method_5431();
    }

    /**
     * Empty here; SimpleInventory notifies its listeners.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        Arrays.fill(stacks, class_1799.field_8037);
    }
}
