package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.20.1's StonecutterScreenHandler (class_3971), in intermediary names: only what the mod and the host use. */
public class class_3971 extends class_1703 {
    private final class_1937 field_17632;
    private List<class_1860<class_1263>> availableRecipes = List.of();
    private class_1799 inputStack = class_1799.field_8037;
    /** Host: the input slot's inventory; each change reaches onContentChanged. */
    public final class_1263 input = new class_1277(1) {
        @Override
        public void method_5431() {
            class_3971.this.method_7609(this);
        }
    };

    public class_3971(int syncId, class_1661 playerInventory, class_3914 context) {
        super(null, syncId);
        this.field_17632 = playerInventory.field_7546.method_37908();
    }

    /** onContentChanged: a new input item lists its recipes */
    @Override
    public void method_7609(class_1263 inventory) {
        class_1799 stack = input.method_5438(0);
        if (stack.method_7909() != inputStack.method_7909()) {
            inputStack = stack.method_7972();
            method_17855(inventory, stack);
        }
    }

    /** updateInput */
    private void method_17855(class_1263 input, class_1799 stack) {
        availableRecipes = List.of();
        if (!stack.method_7960()) availableRecipes = field_17632.method_8433().method_17877(class_3956.STONECUTTING, input, field_17632);
    }

    /** Host: getAvailableRecipes */
    public List<class_1860<class_1263>> getAvailableRecipes() {
        return availableRecipes;
    }
}
