/*
 * Presents several class_1263 instances as one by joining their slot ranges in constructor order.
 * Sizes are read once and cached, so slot routing and method_5439 ignore later size changes. Slot
 * methods find the owning inventory from the cached sizes and forward the local offset;
 * out-of-range slots give field_8037 or are ignored. Boolean checks need every inventory to agree,
 * and the void methods are sent to all of them.
 */
package mc.recraftors.predicator.util;

import java.util.Arrays;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Merges multiple inventories in one object
 */
public final class InventoryProxy implements class_1263 {
    private final class_1263[] inventories;
    private final int[] sizes;
    /**
     * Sum of the cached sizes; with no inventories it is 0, so every slot falls outside.
     */
    private final int totalSize;

    private static int[] computeSizes(class_1263[] inventories) {
        int[] sizes = new int[inventories.length];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = inventories[i].method_5439();
        }
        return sizes;
    }

    public InventoryProxy(class_1263... inventories) {
        // Stores the passed array itself, so replacing its entries later would put it out of step
        // with the cached sizes.
        this.inventories = inventories;
        this.sizes = computeSizes(inventories);
        this.totalSize = Arrays.stream(this.sizes).sum();
    }

    @Override
    public int method_5439() {
        return this.totalSize;
    }

    @Override
    public boolean method_5442() {
        for (class_1263 c : this.inventories) {
            // Returns false at the first inventory reporting false; with no inventories the result
            // is true.
            if (!c.method_5442()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        // Needed because a negative slot would otherwise pass the slot < end test and reach the
        // first inventory with a negative index.
        if (slot < 0) return class_1799.field_8037;
        int start = 0;
        for (int index = 0; index < this.sizes.length; index++) {
            int end = this.sizes[index] + start;
            // Example: sizes {9, 27}; slot 12 misses the first range (end 9), then end becomes 36,
            // so the second inventory gets slot 3.
            if (slot < end) return this.inventories[index].method_5438(slot - start);
            start = end;
        }
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        if (slot < 0) return class_1799.field_8037;
        int start = 0;
        for (int index = 0; index < this.sizes.length; index++) {
            int end = this.sizes[index] + start;
            if (slot < end) return this.inventories[index].method_5434(slot - start, amount);
            start = end;
        }
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5441(int slot) {
        if (slot < 0) return class_1799.field_8037;
        int start = 0;
        for (int index = 0; index < this.sizes.length; index++) {
            int end = this.sizes[index] + start;
            if (slot < end) return this.inventories[index].method_5441(slot - start);
            start = end;
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 0) return;
        int start = 0;
        for (int index = 0; index < this.sizes.length; index++) {
            int end = this.sizes[index] + start;
            if (slot < end) {
                this.inventories[index].method_5447(slot - start, stack);
                // Returning stops the walk so only the owning inventory receives the stack; slots
                // at or past totalSize are dropped silently.
                return;
            }
            start = end;
        }
    }

    @Override
    public void method_5431() {
        for (class_1263 c : this.inventories) c.method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        for (class_1263 c : this.inventories) {
            if (!c.method_5443(player)) return false;
        }
        return true;
    }

    @Override
    public void method_5448() {
        for (class_1263 c : this.inventories) c.method_5448();
    }
}
