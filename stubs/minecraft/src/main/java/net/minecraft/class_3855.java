package net.minecraft;

/** Stand-in for Minecraft 1.20.1's AbstractFireballEntity (class_3855; ExplosiveProjectileEntity folded in). */
public abstract class class_3855 extends class_1676 {
    protected class_3855(class_1299<? extends class_3855> type, class_1937 world) {
        super(type, world);
    }
}
