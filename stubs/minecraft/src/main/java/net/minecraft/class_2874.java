package net.minecraft;

/** Stand-in for Minecraft 1.20.1's DimensionType (class_2874): only its key is used. */
public final class class_2874 {
}
