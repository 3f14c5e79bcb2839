package net.minecraft;

/** Stand-in for Minecraft 1.20.1's EggEntity (class_1681): hits an entity for no damage, as thrown by its owner. */
public class class_1681 extends class_1676 {
    public class_1681(class_1299<? extends class_1681> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7454(class_3966 hit) {
        super.method_7454(hit);
        hit.method_17782().method_5643(this.method_48923().thrown(this, this.method_24921()), 0.0f);
    }
}
