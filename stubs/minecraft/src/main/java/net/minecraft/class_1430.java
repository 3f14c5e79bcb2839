package net.minecraft;

/** Stand-in for Minecraft 1.20.1's CowEntity (class_1430). */
public class class_1430 extends class_1309 {
    public class_1430(class_1299<? extends class_1430> type, class_1937 world) {
        super(type, world);
    }

    /** interact: a player's bucket is filled with milk */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (player.method_5998(hand).method_7909() != class_1802.BUCKET) return super.method_5688(player, hand);
        player.method_6122(hand, new class_1799(class_1802.MILK_BUCKET));
        return class_1269.field_5812;
    }
}
