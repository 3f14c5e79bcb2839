package net.minecraft;

/** Stand-in for Minecraft 1.20.1's ItemUsageContext (class_1838): a player using a held stack on a block. */
public class class_1838 {
    private final class_1657 player;
    private final class_1268 hand;
    private final class_3965 hit;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }
}
