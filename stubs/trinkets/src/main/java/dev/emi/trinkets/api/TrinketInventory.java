package dev.emi.trinkets.api;

import net.minecraft.class_1277;

/** Stand-in for Trinkets' TrinketInventory: the stacks of one trinket slot of one entity. */
public class TrinketInventory extends class_1277 {
    public TrinketInventory(int amount) {
        super(amount);
    }
}
