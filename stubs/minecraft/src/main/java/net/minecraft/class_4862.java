package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.20.1's SmithingScreenHandler (class_4862), in intermediary names: only what the mod and the host use. */
public class class_4862 extends class_4861 {
    private final class_1937 field_25385;

    public class_4862(int syncId, class_1661 playerInventory, class_3914 context) {
        super(null, syncId, playerInventory, context);
        this.field_25385 = playerInventory.field_7546.method_37908();
    }

    /** updateResult: the first matching smithing recipe's output, if its item is enabled */
    @Override
    public void method_24928() {
        List<class_1860<class_1263>> list = field_25385.method_8433().method_17877(class_3956.SMITHING, field_22480, field_25385);
        if (list.isEmpty()) {
            field_22479.method_5447(0, class_1799.field_8037);
            return;
        }
        class_1799 stack = list.get(0).method_8110(field_25385.method_30349()).method_7972();
        if (stack.method_45435(field_25385.method_45162())) field_22479.method_5447(0, stack);
    }
}
