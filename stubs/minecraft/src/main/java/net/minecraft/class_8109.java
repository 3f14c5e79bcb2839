/*
 * Makes its own damage type entries, unlike Minecraft, which looks them up in the damage type
 * registry; so two instances never share an entry.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.20.1's DamageSources (class_8109): the damage sources of attacks and projectiles. */
public class class_8109 {
    private static final class_5321<class_2378<class_8110>> DAMAGE_TYPE = class_5321.method_29180(new class_2960("damage_type"));
    private final Map<String, class_6880<class_8110>> types = new HashMap<>();

    private class_1282 create(String type, class_1297 source, class_1297 attacker) {
        // Each new entry has no tags bound, so a damage type tag check such as is_projectile never
        // matches here, unlike Minecraft, where data packs bind those tags.
        class_6880<class_8110> entry = types.computeIfAbsent(type,
                t -> new class_6880.class_6883<>(class_5321.method_29179(DAMAGE_TYPE, new class_2960(t)), new class_8110(t, 0.1f)));
        return new class_1282(entry, source, attacker);
    }

    /** playerAttack */
    public class_1282 method_48802(class_1657 attacker) {
        return create("player_attack", attacker, attacker);
    }

    /** fireball (unattributed without an attacker) */
    public class_1282 method_48804(class_3855 fireball, class_1297 attacker) {
        return create(attacker == null ? "unattributed_fireball" : "fireball", fireball, attacker);
    }

    /** fireworks */
    public class_1282 method_48805(class_1671 firework, class_1297 attacker) {
        return create("fireworks", firework, attacker);
    }

    /** witherSkull */
    public class_1282 method_48806(class_1687 skull, class_1297 attacker) {
        return create("wither_skull", skull, attacker);
    }

    public class_1282 arrow(class_1665 arrow, class_1297 attacker) {
        return create("arrow", arrow, attacker);
    }

    public class_1282 trident(class_1297 trident, class_1297 attacker) {
        return create("trident", trident, attacker);
    }

    public class_1282 mobProjectile(class_1297 projectile, class_1309 attacker) {
        return create("mob_projectile", projectile, attacker);
    }

    public class_1282 thrown(class_1297 projectile, class_1297 attacker) {
        return create("thrown", projectile, attacker);
    }
}
