package net.minecraft;

/** Stand-in for Minecraft 1.20.1's FishingBobberEntity (class_1536): hooks the entity it hits. */
public class class_1536 extends class_1676 {
    /** Host: the hooked entity (hookedEntity). */
    public class_1297 hookedEntity;

    public class_1536(class_1299<? extends class_1536> type, class_1937 world) {
        super(type, world);
    }

    /** onEntityHit: on the server, the bobber hooks the entity */
    @Override
    public void method_7454(class_3966 hit) {
        super.method_7454(hit);
        if (!this.method_37908().field_9236) this.hookedEntity = hit.method_17782();
    }
}
