package net.minecraft;

/** Stand-in for Minecraft 1.20.1's LivingEntity (class_1309): health, hands, last attacking player. */
public abstract class class_1309 extends class_1297 {
    private float health = 20.0f;
    private class_1309 attacker;
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    /** getHealth */
    public float method_6032() {
        return health;
    }

    /** setHealth */
    public void method_6033(float health) {
        this.health = Math.max(0, health);
    }

    /** damage: a living entity loses health; a living attacker is remembered */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (health <= 0) return false;
        if (source.method_5529() instanceof class_1309 a) attacker = a;
        method_6033(health - amount);
        return true;
    }

    /** getLastAttacker */
    public class_1309 method_49107() {
        return attacker;
    }

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }

    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }
}
