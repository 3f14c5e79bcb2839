package net.minecraft;

/** Stand-in for Minecraft 1.20.1's DimensionOptions (class_5363): only its identity in the dimension registry matters here. */
public final class class_5363 {
}
