package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Biome (class_1959): only its identity in the biome registry matters here. */
public final class class_1959 {
}
