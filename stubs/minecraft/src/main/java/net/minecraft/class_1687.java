package net.minecraft;

/** Stand-in for Minecraft 1.20.1's WitherSkullEntity (class_1687; an explosive projectile, not a fireball). */
public class class_1687 extends class_1676 {
    public class_1687(class_1299<? extends class_1687> type, class_1937 world) {
        super(type, world);
    }

    /** onEntityHit: on the server, the entity hit takes wither skull damage */
    @Override
    public void method_7454(class_3966 hit) {
        super.method_7454(hit);
        if (this.method_37908().field_9236) return;
        class_1297 entity = hit.method_17782();
        entity.method_5643(this.method_48923().method_48806(this, this.method_24921()), 8.0f);
    }
}
