package net.minecraft;

/** Stand-in for Minecraft 1.20.1's ForgingScreenHandler (class_4861), in intermediary names: only what the mod and the host use. */
public abstract class class_4861 extends class_1703 {
    protected final class_1731 field_22479 = new class_1731();
    /** The input slots (smithing: template, base, addition); each change updates the result. */
    protected final class_1263 field_22480 = new class_1277(3) {
        @Override
        public void method_5431() {
            class_4861.this.method_7609(this);
        }
    };
    protected final class_1657 field_22482;

    public class_4861(class_3917<?> type, int syncId, class_1661 playerInventory, class_3914 context) {
        super(type, syncId);
        this.field_22482 = playerInventory.field_7546;
    }

    /** updateResult */
    public abstract void method_24928();

    @Override
    public void method_7609(class_1263 inventory) {
        if (inventory == field_22480) method_24928();
    }
}
