package net.minecraft;

/** Stand-in for Minecraft 1.20.1's PlayerInventory (class_1661): 41 slots, hotbar 0-8, main 9-35, armour 36-39 (feet, legs, chest, head), offhand 40. */
public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    /** selectedSlot (hotbar) */
    public int field_7545;

    public class_1661(class_1657 player) {
        super(41);
        this.field_7546 = player;
    }

    /** getMainHandStack */
    public class_1799 method_7391() {
        return method_5438(field_7545);
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return player == field_7546;
    }
}
