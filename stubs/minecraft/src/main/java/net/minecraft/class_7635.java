package net.minecraft;

/** Stand-in for Minecraft 1.20.1's LastSeenMessageList (class_7635): here it carries no signatures. */
public record class_7635() {
}
