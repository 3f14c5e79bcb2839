package io.wispforest.accessories.api;

import io.wispforest.accessories.impl.ExpandedSimpleContainer;

/** Stand-in for Accessories' AccessoriesContainer: the stacks of one slot type of one entity. */
public class AccessoriesContainer {
    private final ExpandedSimpleContainer accessories;

    AccessoriesContainer(int amount) {
        this.accessories = new ExpandedSimpleContainer(amount);
    }

    public ExpandedSimpleContainer getAccessories() {
        return accessories;
    }
}
