package net.minecraft;

/** Stand-in for Minecraft 1.20.1's CraftingInventory (class_1715): a crafting grid telling its screen of each change. */
public class class_1715 extends class_1277 implements class_8566 {
    private final class_1703 handler;

    public class_1715(class_1703 handler, int width, int height) {
        super(width * height);
        this.handler = handler;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        super.method_5447(slot, stack);
        handler.method_7609(this);
    }
}
