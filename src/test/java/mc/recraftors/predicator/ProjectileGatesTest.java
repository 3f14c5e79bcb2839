/*
 * Checks that a player-owned projectile hitting an entity is gated by that entity's tags and by
 * the item the owner holds. shot creates a projectile with an owner, without adding it to the
 * world. hit reports how much health the target lost. Player and entity helpers are reused from
 * ActionGatesTest, so names starting with "ok" pass there too.
 */
package mc.recraftors.predicator;

import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1536;
import net.minecraft.class_1671;
import net.minecraft.class_1676;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

import org.junit.jupiter.api.Test;

import static mc.recraftors.predicator.ActionGatesTest.player;
import static mc.recraftors.predicator.ActionGatesTest.spawn;
import static org.junit.jupiter.api.Assertions.*;

/** A player's projectile hitting an entity follows that entity's and the held item's tags. */
class ProjectileGatesTest {
    static final class_3218 world = TestHost.server().method_30002();

    static <T extends class_1676> T shot(class_1299<T> type, class_1297 owner) {
        // The projectile is only created and given its owner, then hit directly through
        // method_7454 with an entity hit result.
        T projectile = type.method_5883(world);
        projectile.setOwner(owner);
        return projectile;
    }

    /** The health the target lost to the hit. */
    static float hit(class_1676 projectile, class_1309 target) {
        // Returns before minus after, so 0.0 means the hit was refused or did no damage.
        float before = target.method_6032();
        projectile.method_7454(new class_3966(target));
        return before - target.method_6032();
    }

    static class_1309 zombie() {
        return spawn(class_1299.ZOMBIE, world);
    }

    @Test
    void fireballsWitherSkullArrowAndTridentHitTaggedEntity() {
        // Each entry pairs a projectile type with the damage a passing hit deals. Each type gets
        // its own zombie, so the iteration order of Map.of does not matter.
        Map.of(class_1299.FIREBALL, 6.0f, class_1299.SMALL_FIREBALL, 5.0f, class_1299.WITHER_SKULL, 8.0f,
                class_1299.ARROW, 2.0f, class_1299.TRIDENT, 8.0f).forEach((type, damage) -> {
            class_1309 zombie = zombie();
            // The refused shot comes first and must leave the zombie untouched. The passing shot
            // on the same zombie must then deal the listed amount.
            assertEquals(0.0f, hit(shot(type, player("noShot", class_1802.AIR)), zombie), type.toString());
            assertEquals(damage, hit(shot(type, player("okShot", class_1802.AIR)), zombie), type.toString());
        });
    }

    @Test
    void shulkerBulletFollowsHeldItem() {
        // the cow has no on_attack tag; the iron sword is tagged on_attack/gate_ok
        class_1309 cow = spawn(class_1299.COW, world);
        // The cow has no tag, so only the owner's iron sword decides. A refused bullet deals 0.0
        // and a passing one deals 4.0.
        assertEquals(0.0f, hit(shot(class_1299.SHULKER_BULLET, player("noBullet", class_1802.IRON_SWORD)), cow));
        assertEquals(4.0f, hit(shot(class_1299.SHULKER_BULLET, player("okBullet", class_1802.IRON_SWORD)), cow));
    }

    @Test
    void fireworkExplosion() {
        for (String name : new String[] {"noRocket", "okRocket"}) {
            class_1309 shooter = player(name, class_1802.AIR), zombie = zombie();
            // Both entities are moved to 200, 64, 0 so the explosion reaches only them. The
            // shooter drops to 13.0 either way, while the zombie drops to 13.0 only for the ok
            // shooter and otherwise stays at 20.0.
            shooter.setPos(200, 64, 0);
            zombie.setPos(200, 64, 0);
            new class_1671(world, shooter, 1).method_7475();
            assertEquals(13.0f, shooter.method_6032(), "the untagged shooter takes its own rocket's damage");
            assertEquals(name.startsWith("ok") ? 13.0f : 20.0f, zombie.method_6032());
        }
    }

    @Test
    void bobberHooksTaggedEntityWithTaggedRod() {
        class_1309 cow = spawn(class_1299.COW, world), zombie = zombie();
        // With the rod, the player's name decides on both the cow and the zombie. Empty-handed,
        // even a "no..." player hooks the zombie, which shows the refusal came from the rod's tag.
        assertNull(hook(player("noFish", class_1802.FISHING_ROD), cow));
        assertSame(cow, hook(player("okFish", class_1802.FISHING_ROD), cow));
        assertNull(hook(player("noFish", class_1802.FISHING_ROD), zombie), "the rod's on_use tag");
        assertSame(zombie, hook(player("noFish", class_1802.AIR), zombie));
    }

    static class_1297 hook(class_1297 owner, class_1309 target) {
        // Returns the bobber's hookedEntity after the hit, which is null when the hook was
        // refused.
        class_1536 bobber = shot(class_1299.FISHING_BOBBER, owner);
        bobber.method_7454(new class_3966(target));
        return bobber.hookedEntity;
    }

    @Test
    void noPlayerOwnerIsNeverChecked() {
        class_1309 zombie = zombie();
        // Owners that are null or a zombie give full results: 2.0, 4.0 and 6.0 damage, and a
        // successful hook. These match the expected damages for a passing player.
        assertEquals(2.0f, hit(shot(class_1299.ARROW, null), zombie));
        assertEquals(4.0f, hit(shot(class_1299.SHULKER_BULLET, zombie()), zombie));
        assertEquals(6.0f, hit(shot(class_1299.FIREBALL, zombie()), zombie));
        assertSame(zombie, hook(null, zombie));
    }
}
