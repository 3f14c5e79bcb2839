package net.minecraft;

/** Stand-in for Minecraft 1.20.1's FireworkRocketEntity (class_1671): its explosion hurts the shooter and living entities near it. */
public class class_1671 extends class_1676 {
    private class_1309 field_7616;
    private final int explosions;

    /** The game's (world, stack, shooter) constructor: explosions stands for the stack's explosion list. */
    public class_1671(class_1937 world, class_1309 shooter, int explosions) {
        super(class_1299.FIREWORK_ROCKET, world);
        this.field_7616 = shooter;
        this.explosions = explosions;
        this.setOwner(shooter);
        this.setPos(shooter.method_19538().field_1352, shooter.method_19538().field_1351, shooter.method_19538().field_1350);
    }

    /** explode: 5 + 2 per explosion to the shooter, less with distance to living entities within 5 blocks */
    public void method_7475() {
        float f = explosions > 0 ? 5.0f + explosions * 2 : 0.0f;
        if (f <= 0.0f) return;
        if (this.field_7616 != null) this.field_7616.method_5643(this.method_48923().method_48805(this, this.method_24921()), f);
        for (class_1297 e : ((class_3218) this.method_37908()).method_27909()) {
            double d = Math.sqrt(this.method_19538().method_1025(e.method_19538()));
            if (!(e instanceof class_1309 living) || living == this.field_7616 || d > 5.0) continue;
            living.method_5643(this.method_48923().method_48805(this, this.method_24921()), f * (float) Math.sqrt((5.0 - d) / 5.0));
        }
    }
}
