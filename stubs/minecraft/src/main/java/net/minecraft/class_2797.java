package net.minecraft;

/** Stand-in for Minecraft 1.20.1's ChatMessageC2SPacket (class_2797): here only the message. */
public record class_2797(String comp_945) {
}
