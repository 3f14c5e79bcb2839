package io.wispforest.accessories.impl;

import net.minecraft.class_1277;

/** Stand-in for Accessories' ExpandedSimpleContainer: a simple inventory that tells which indices it holds. */
public class ExpandedSimpleContainer extends class_1277 {
    public ExpandedSimpleContainer(int size) {
        super(size);
    }

    public boolean validIndex(int index) {
        return index >= 0 && index < method_5439();
    }
}
