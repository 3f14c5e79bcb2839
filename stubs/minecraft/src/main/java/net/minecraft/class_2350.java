package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Direction (class_2350): only the side the host's hits name. */
public enum class_2350 {
    /** UP */
    field_11036
}
