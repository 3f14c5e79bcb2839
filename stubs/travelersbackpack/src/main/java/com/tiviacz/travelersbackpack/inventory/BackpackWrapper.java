package com.tiviacz.travelersbackpack.inventory;

import net.minecraft.class_1277;

/** Stand-in for Traveler's Backpack's BackpackWrapper: a backpack's contents and its upgrade slots. */
public class BackpackWrapper {
    public final class_1277 inventory;
    public final class_1277 upgrades;

    public BackpackWrapper(int size, int upgradeSlots) {
        this.inventory = new class_1277(size);
        this.upgrades = new class_1277(upgradeSlots);
    }
}
