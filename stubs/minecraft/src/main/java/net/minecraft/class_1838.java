package net.minecraft;

/** Stand-in for Minecraft 1.20.1's ItemUsageContext (class_1838): a player using a held stack on a block. */
public record class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
}
