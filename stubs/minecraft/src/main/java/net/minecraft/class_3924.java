package net.minecraft;

import java.util.Optional;

import org.jetbrains.annotations.Nullable;

/** Stand-in for Minecraft 1.20.1's CampfireBlockEntity (class_3924), in intermediary names: only what the mod and the host use. */
public class class_3924 extends class_2586 {
    private final class_2371<class_1799> itemsBeingCooked = class_2371.method_10213(4, class_1799.field_8037);

    public class_3924(class_2338 pos, class_2680 state) {
        super(class_2591.CAMPFIRE, pos, state);
    }

    /** Host: getItemsBeingCooked */
    public class_2371<class_1799> getItemsBeingCooked() {
        return itemsBeingCooked;
    }

    /** getRecipeFor: the campfire recipe of a stack, while a spot is free */
    public Optional<class_3920> method_17502(class_1799 stack) {
        if (itemsBeingCooked.stream().noneMatch(class_1799::method_7960)) return Optional.empty();
        class_1277 input = new class_1277(1);
        input.method_5447(0, stack);
        return field_11863.method_8433().method_8132(class_3956.CAMPFIRE_COOKING, input, field_11863);
    }

    /** addItem: one item of the stack goes to the first free spot */
    public boolean method_17503(@Nullable class_1297 user, class_1799 stack, int cookTime) {
        for (int i = 0; i < itemsBeingCooked.size(); i++) {
            if (itemsBeingCooked.get(i).method_7960()) {
                itemsBeingCooked.set(i, new class_1799(stack.method_7909()));
                stack.method_7934(1);
                return true;
            }
        }
        return false;
    }
}
