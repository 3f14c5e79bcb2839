package net.minecraft;

/** Stand-in for Minecraft 1.20.1's AbstractFurnaceScreenHandler (class_1720): a furnace's screen, opening and closing its inventory for the player. */
public class class_1720 extends class_1703 {
    private final class_1263 inventory;

    public class_1720(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(null, syncId);
        this.inventory = inventory;
        inventory.method_5435(playerInventory.field_7546);
    }

    @Override
    public void method_7595(class_1657 player) {
        inventory.method_5432(player);
    }
}
