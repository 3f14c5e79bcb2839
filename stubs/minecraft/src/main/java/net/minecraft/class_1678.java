package net.minecraft;

/** Stand-in for Minecraft 1.20.1's ShulkerBulletEntity (class_1678): damages what it hits, as its living owner's projectile. */
public class class_1678 extends class_1676 {
    public class_1678(class_1299<? extends class_1678> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7454(class_3966 hit) {
        super.method_7454(hit);
        class_1297 entity = hit.method_17782();
        class_1309 attacker = this.method_24921() instanceof class_1309 l ? l : null;
        entity.method_5643(this.method_48923().mobProjectile(this, attacker), 4.0f);
    }
}
