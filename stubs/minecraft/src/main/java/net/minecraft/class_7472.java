package net.minecraft;

/** Stand-in for Minecraft 1.20.1's CommandExecutionC2SPacket (class_7472): here only the command line. */
public record class_7472(String command) {
}
