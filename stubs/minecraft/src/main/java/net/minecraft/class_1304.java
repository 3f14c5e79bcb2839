package net.minecraft;

/** Stand-in for Minecraft 1.20.1's EquipmentSlot (class_1304): the mod only names the type. */
public enum class_1304 {
}
