package net.minecraft;

/** Stand-in for Minecraft 1.20.1's ProjectileEntity (class_1676): an owned entity that hits others. */
public abstract class class_1676 extends class_1297 implements class_8046 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    /** Host: sets the owner (setOwner). */
    public void setOwner(class_1297 owner) {
        this.owner = owner;
    }

    @Override
    public class_1297 method_24921() {
        return owner;
    }

    /** onEntityHit: a plain projectile does nothing to the entity (public here so the host can hit) */
    public void method_7454(class_3966 hit) {
    }
}
