package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Ownable (class_8046): an entity with an owner. */
public interface class_8046 {
    /** getOwner */
    class_1297 method_24921();
}
