package net.minecraft;

/** Stand-in for Minecraft 1.20.1's ScreenHandler (class_1703), in intermediary names: only what the mod and the host use. */
public abstract class class_1703 {
    protected class_1703(class_3917<?> type, int syncId) {
    }

    /** onContentChanged: an inventory of this screen changed */
    public void method_7609(class_1263 inventory) {
    }

    /** onClosed: the player closed this screen */
    public void method_7595(class_1657 player) {
    }
}
