package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.20.1's Recipe (class_1860): an item per input slot and an output stack. */
public class class_1860<C extends class_1263> {
    private final class_3956<?> type;
    private final class_1799 output;
    private final List<class_1792> ingredients;

    public class_1860(class_3956<?> type, class_1799 output, class_1792... ingredients) {
        this.type = type;
        this.output = output;
        this.ingredients = List.of(ingredients);
    }

    /** matches: slot i of the inventory holds ingredient i */
    public boolean method_8115(C inventory, class_1937 world) {
        for (int i = 0; i < ingredients.size(); i++) {
            if (inventory.method_5438(i).method_7909() != ingredients.get(i)) return false;
        }
        return true;
    }

    /** getOutput */
    public class_1799 method_8110(class_5455 registryManager) {
        return output;
    }

    /** getType */
    public class_3956<?> method_17716() {
        return type;
    }
}
