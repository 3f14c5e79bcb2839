package net.minecraft;

/** Stand-in for Minecraft 1.20.1's RecipeInputInventory (class_8566): a crafting grid's inventory. */
public interface class_8566 extends class_1263 {
}
