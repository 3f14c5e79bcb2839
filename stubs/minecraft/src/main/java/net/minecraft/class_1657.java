package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for Minecraft 1.20.1's PlayerEntity (class_1657), in intermediary names: only what the mod and the host use. */
public abstract class class_1657 extends class_1309 {
    private final class_1661 field_7514 = new class_1661(this);
    private final String name;
    /** playerScreenHandler */
    public final class_1723 field_7498;
    /** currentScreenHandler: the player's own screen unless another is open */
    public class_1703 field_7512;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
        this.field_7498 = new class_1723(field_7514, !world.field_9236, this);
        this.field_7512 = field_7498;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** getInventory */
    public class_1661 method_31548() {
        return field_7514;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? field_7514.method_7391() : field_7514.method_5438(40);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        field_7514.method_5447(hand == class_1268.field_5808 ? field_7514.field_7545 : 40, stack);
    }

    /** interact: the entity's own interaction with this player, with the held stack */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        class_1799 stack = this.method_5998(hand);
        class_1269 result = entity.method_5688(this, hand);
        return result.method_23665() ? result : class_1269.field_5811;
    }

    /** attack: the target may handle the attack itself; otherwise it takes this player's damage */
    public void method_7324(class_1297 target) {
        if (!target.method_5698(this)) {
            target.method_5643(method_48923().method_48802(this), 1.0f);
        }
    }
}
