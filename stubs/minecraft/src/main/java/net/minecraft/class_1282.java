package net.minecraft;

/** Stand-in for Minecraft 1.20.1's DamageSource (class_1282): a damage type with its direct source and attacker. */
public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    /** getAttacker */
    public class_1297 method_5529() {
        return attacker;
    }

    /** getSource */
    public class_1297 method_5526() {
        return source;
    }

    /** getPosition: the source's position, or null with no source */
    public class_243 method_5510() {
        return source == null ? null : source.method_19538();
    }

    /** getTypeRegistryEntry */
    public class_6880<class_8110> method_48793() {
        return type;
    }

    /** getExhaustion */
    public float method_5528() {
        return type.comp_349().exhaustion();
    }

    /** isIndirect */
    public boolean method_48790() {
        return source != attacker;
    }
}
