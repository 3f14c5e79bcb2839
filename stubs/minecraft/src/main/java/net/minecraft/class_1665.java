package net.minecraft;

/** Stand-in for Minecraft 1.20.1's PersistentProjectileEntity (class_1665): arrows damage what they hit. */
public abstract class class_1665 extends class_1676 {
    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    /** onEntityHit: the entity hit takes arrow damage from the owner (from the arrow itself when unowned) */
    @Override
    public void method_7454(class_3966 hit) {
        super.method_7454(hit);
        class_1297 entity = hit.method_17782();
        class_1297 owner = this.method_24921();
        class_1282 source = this.method_48923().arrow(this, owner == null ? this : owner);
        entity.method_5643(source, 2.0f);
    }
}
