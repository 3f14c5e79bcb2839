package net.minecraft;

/** Stand-in for Minecraft 1.20.1's PlayerScreenHandler (class_1723): the player's own screen with its 2x2 crafting grid. */
public class class_1723 extends class_1703 {
    private final class_8566 field_7831;
    private final class_1731 field_7830;

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(null, 0);
        this.field_7831 = new class_1715(this, 2, 2);
        this.field_7830 = new class_1731();
    }

    /** getCraftingInput */
    public class_8566 method_29281() {
        return field_7831;
    }
}
