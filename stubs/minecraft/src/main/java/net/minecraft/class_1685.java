package net.minecraft;

/** Stand-in for Minecraft 1.20.1's TridentEntity (class_1685): a thrown trident damages what it hits. */
public class class_1685 extends class_1665 {
    public class_1685(class_1299<? extends class_1685> type, class_1937 world) {
        super(type, world);
    }

    /** onEntityHit: the entity hit takes trident damage from the owner (from the trident itself when unowned) */
    @Override
    public void method_7454(class_3966 hit) {
        class_1297 entity = hit.method_17782();
        class_1297 owner = this.method_24921();
        class_1282 source = this.method_48923().trident(this, owner == null ? this : owner);
        entity.method_5643(source, 8.0f);
    }
}
