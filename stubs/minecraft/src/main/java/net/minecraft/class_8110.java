package net.minecraft;

/** Stand-in for Minecraft 1.20.1's DamageType (class_8110): its message id and the exhaustion it causes. */
public record class_8110(String msgId, float exhaustion) {
}
