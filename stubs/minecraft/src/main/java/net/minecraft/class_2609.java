package net.minecraft;

import org.jetbrains.annotations.Nullable;

/** Stand-in for Minecraft 1.20.1's AbstractFurnaceBlockEntity (class_2609), as the furnace: input, fuel and output slots; any fuel item burns 200 ticks. */
public class class_2609 extends class_2586 implements class_1263 {
    protected final class_2371<class_1799> field_11984 = class_2371.method_10213(3, class_1799.field_8037);
    /** Host: ticks of fuel left */
    private int burnTime;

    public class_2609(class_2338 pos, class_2680 state) {
        super(class_2591.FURNACE, pos, state);
    }

    /** tick: an unlit furnace burns one fuel item when its recipe's output fits; a lit one smelts one input item each tick when it fits */
    public static void method_31651(class_1937 world, class_2338 pos, class_2680 state, class_2609 blockEntity) {
        // The block's lit property is never updated here, unlike the game's furnace tick.
        if (blockEntity.burnTime > 0) blockEntity.burnTime--;
        class_1860<?> recipe = world.method_8433().method_8132(class_3956.SMELTING, blockEntity, world).orElse(null);
        if (blockEntity.burnTime == 0 && !blockEntity.field_11984.get(1).method_7960() && method_11192(world.method_30349(), recipe, blockEntity.field_11984, 64)) {
            blockEntity.burnTime = 200;
            blockEntity.field_11984.get(1).method_7934(1);
        }
        if (blockEntity.burnTime > 0 && method_11192(world.method_30349(), recipe, blockEntity.field_11984, 64)) {
            class_1799 output = recipe.method_8110(world.method_30349()), current = blockEntity.field_11984.get(2);
            if (current.method_7960()) blockEntity.field_11984.set(2, output.method_7972());
            else current.method_7939(current.method_7947() + output.method_7947());
            blockEntity.field_11984.get(0).method_7934(1);
        }
    }

    /** canAcceptRecipeOutput */
    private static boolean method_11192(class_5455 registryManager, @Nullable class_1860<?> recipe, class_2371<class_1799> slots, int count) {
        if (slots.get(0).method_7960() || recipe == null) return false;
        class_1799 output = recipe.method_8110(registryManager), current = slots.get(2);
        return current.method_7960() || current.method_7909() == output.method_7909() && current.method_7947() + output.method_7947() <= count;
    }

    @Override
    public int method_5439() {
        return field_11984.size();
    }

    @Override
    public boolean method_5442() {
        return field_11984.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return field_11984.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = field_11984.get(slot), taken = new class_1799(stack.method_7909(), Math.min(amount, stack.method_7947()));
        stack.method_7934(taken.method_7947());
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return field_11984.set(slot, class_1799.field_8037);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_11984.set(slot, stack);
    }

    /**
     * Empty here; the game's markDirty flags the chunk for saving and updates comparators.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Always true here; the game refuses a player more than 8 blocks away or once the block
        // entity is replaced.
        return true;
    }

    @Override
    public void method_5448() {
        field_11984.replaceAll(s -> class_1799.field_8037);
    }

    /** onOpen */
    @Override
    public void method_5435(class_1657 player) {
    }

    /** onClose */
    @Override
    public void method_5432(class_1657 player) {
    }
}
