package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft 1.20.1's CraftingScreenHandler (class_1714), in intermediary names: only what the mod and the host use. */
public class class_1714 extends class_1703 {
    private final class_8566 field_7801;
    private final class_1731 field_7800;
    private final class_3914 context;
    private final class_1657 player;

    public class_1714(int syncId, class_1661 playerInventory, class_3914 context) {
        super(null, syncId);
        this.field_7801 = new class_1715(this, 3, 3);
        this.field_7800 = new class_1731();
        this.context = context;
        this.player = playerInventory.field_7546;
    }

    /** updateResult: the first matching crafting recipe's output, if the result inventory lets the player craft it */
    protected static void method_17399(class_1703 handler, class_1937 world, class_1657 player, class_8566 craftingInventory, class_1731 resultInventory) {
        if (world.field_9236) return;
        class_1799 stack = class_1799.field_8037;
        Optional<class_1860<class_1263>> recipe = world.method_8503().method_3772().method_8132(class_3956.CRAFTING, craftingInventory, world);
        if (recipe.isPresent() && resultInventory.method_7665(world, (class_3222) player, recipe.get())) {
            class_1799 output = recipe.get().method_8110(world.method_30349()).method_7972();
            if (output.method_45435(world.method_45162())) stack = output;
        }
        resultInventory.method_5447(0, stack);
    }

    @Override
    public void method_7609(class_1263 inventory) {
        context.method_17393((world, pos) -> method_17399(this, world, player, field_7801, field_7800));
    }
}
