package net.minecraft;

/** Stand-in for Minecraft 1.20.1's SmallFireballEntity (class_1677): on the server, the entity hit takes fireball damage. */
public class class_1677 extends class_3855 {
    public class_1677(class_1299<? extends class_1677> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7454(class_3966 hit) {
        super.method_7454(hit);
        if (this.method_37908().field_9236) return;
        class_1297 entity = hit.method_17782();
        entity.method_5643(this.method_48923().method_48804(this, this.method_24921()), 5.0f);
    }
}
