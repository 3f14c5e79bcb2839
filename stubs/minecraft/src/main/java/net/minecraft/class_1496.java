package net.minecraft;

/** Stand-in for Minecraft 1.20.1's AbstractHorseEntity (class_1496): a horse-like entity with its own inventory. */
public abstract class class_1496 extends class_1309 {
    /** items: saddle (0) and armour (1) */
    protected class_1277 field_6962 = new class_1277(2);

    protected class_1496(class_1299<? extends class_1496> type, class_1937 world) {
        super(type, world);
    }

    /** Host: saddles the horse (Saddleable.saddle), putting a saddle in its saddle slot. */
    public void saddle() {
        field_6962.method_5447(0, new class_1799(class_1802.SADDLE));
    }
}
