package net.minecraft;

/** Stand-in for Minecraft 1.20.1's CraftingResultInventory (class_1731): the one result stack of a crafting screen. */
public class class_1731 extends class_1277 implements class_1732 {
    public class_1731() {
        super(1);
    }
}
