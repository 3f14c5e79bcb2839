package net.minecraft;

/** Stand-in for Minecraft 1.20.1's NbtElement (class_2520): any NBT value. */
public interface class_2520 {
    /** COMPOUND_TYPE */
    byte field_33260 = 10;

    /** copy */
    class_2520 method_10707();
}
