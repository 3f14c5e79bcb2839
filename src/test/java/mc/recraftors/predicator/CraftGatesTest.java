/*
 * Checks that crafting, smithing and stonecutting menus, a furnace and a campfire all follow the
 * craft predicate of their output. Menus are built directly on a fixed context, with a new player
 * per call. The furnace is ticked once at a time to see whether an opener who is online and
 * passing lets it smelt. The campfire is tested both through a player's block use and through a
 * direct add with no entity.
 */
package mc.recraftors.predicator;

import java.util.List;

import mc.recraftors.predicator.util.InventoryAccessor;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1714;
import net.minecraft.class_1720;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2609;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3914;
import net.minecraft.class_3924;
import net.minecraft.class_3965;
import net.minecraft.class_3971;
import net.minecraft.class_4862;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Each station follows the craft predicate of its output (items tagged predicator:on_craft/craft_ok pass for
 * players named "ok..."). */
class CraftGatesTest {
    static final MinecraftServer server = TestHost.server();
    static final class_3218 world = server.method_30002();
    /**
     * The menus use this position only through the context. No block is placed at (0, 64, 5).
     */
    static final class_3914 context = class_3914.method_17392(world, new class_2338(0, 64, 5));

    static class_1799 craftingTableResult(String name) {
        // The test sets slot 0 of the crafting inventory to an oak log, then reads index 9 of the
        // same inventory as the output. An empty stack there means the result was withheld.
        class_1263 slots = ((InventoryAccessor) new class_1714(1, TestHost.player(name).method_31548(), context)).predicator_getInventory();
        slots.method_5447(0, new class_1799(class_1802.OAK_LOG));
        return slots.method_5438(9);
    }

    static class_1799 smithingResult(String name) {
        // Template, sword and ingot go into slots 0 to 2, and slot 3 is read as the output.
        class_1263 slots = ((InventoryAccessor) new class_4862(1, TestHost.player(name).method_31548(), context)).predicator_getInventory();
        slots.method_5447(0, new class_1799(class_1802.NETHERITE_UPGRADE_SMITHING_TEMPLATE));
        slots.method_5447(1, new class_1799(class_1802.DIAMOND_SWORD));
        slots.method_5447(2, new class_1799(class_1802.NETHERITE_INGOT));
        return slots.method_5438(3);
    }

    static List<class_1792> stonecutterList(String name) {
        class_3971 cutter = new class_3971(1, TestHost.player(name).method_31548(), context);
        cutter.input.method_5447(0, new class_1799(class_1802.STONE));
        // Each available recipe is mapped to its output item using the world's registry manager,
        // which keeps the list in recipe order.
        return cutter.getAvailableRecipes().stream().map(r -> r.method_8110(world.method_30349()).method_7909()).toList();
    }

    @Test
    void craftingSmithingAndStonecutterFollowThePlayer() {
        assertEquals(class_1802.OAK_PLANKS, craftingTableResult("okCrafter").method_7909());
        assertTrue(craftingTableResult("noCrafter").method_7960());
        assertEquals(class_1802.NETHERITE_SWORD, smithingResult("okSmith").method_7909());
        assertTrue(smithingResult("noSmith").method_7960());
        // Stone bricks appear for both players, while the slab appears only for okMason.
        assertEquals(List.of(class_1802.STONE_SLAB, class_1802.STONE_BRICKS), stonecutterList("okMason"));
        assertEquals(List.of(class_1802.STONE_BRICKS), stonecutterList("noMason"));
    }

    static boolean smeltsOneTick(class_2609 furnace, class_2338 pos, class_1792 input) {
        // Clears every slot, then puts the input in slot 0 and an oak log in slot 1. It runs one
        // static tick and reports whether slot 2 now holds anything.
        furnace.method_5448();
        furnace.method_5447(0, new class_1799(input));
        furnace.method_5447(1, new class_1799(class_1802.OAK_LOG));
        class_2609.method_31651(world, pos, world.method_8320(pos), furnace);
        return !furnace.method_5438(2).method_7960();
    }

    @Test
    void furnaceSmeltsForAnOnlinePassingOpener() {
        class_2338 pos = new class_2338(1, 64, 5);
        world.method_8501(pos, class_2246.FURNACE.method_9564());
        class_2609 furnace = (class_2609) world.method_8321(pos);
        // Three no-opener checks: conditioned beef fails, unconditioned potato smelts, and beef
        // still fails once the furnace has fuel burning.
        assertFalse(smeltsOneTick(furnace, pos, class_1802.BEEF), "conditioned: no opener");
        assertTrue(smeltsOneTick(furnace, pos, class_1802.POTATO), "no craft condition: smelts with no opener");
        assertFalse(smeltsOneTick(furnace, pos, class_1802.BEEF), "conditioned: no opener, furnace lit");

        class_3222 failing = TestHost.player("noCook");
        // Opening the furnace's screen with a failing player is not enough. The screen is closed
        // with method_7595 before the passing player opens one.
        class_1720 screen = new class_1720(1, failing.method_31548(), furnace);
        assertFalse(smeltsOneTick(furnace, pos, class_1802.BEEF));
        screen.method_7595(failing);

        class_3222 passing = TestHost.player("okCook");
        screen = new class_1720(1, passing.method_31548(), furnace);
        assertTrue(smeltsOneTick(furnace, pos, class_1802.BEEF));
        assertEquals(class_1802.COOKED_BEEF, furnace.method_5438(2).method_7909());
        screen.method_7595(passing);
        // After method_7595 the furnace no longer counts the passing player as its opener.
        assertFalse(smeltsOneTick(furnace, pos, class_1802.BEEF), "closing drops the opener");

        // The screen stays open, but the player is removed from the player list, so the opener is
        // offline and beef is refused.
        new class_1720(1, passing.method_31548(), furnace);
        server.method_3760().remove(passing);
        assertFalse(smeltsOneTick(furnace, pos, class_1802.BEEF), "opener offline");
    }

    @Test
    void campfireTakesConditionedItemsOnlyFromPassingPlayers() {
        class_2338 pos = new class_2338(2, 64, 5);
        world.method_8501(pos, class_2246.CAMPFIRE.method_9564());
        class_3924 campfire = (class_3924) world.method_8321(pos);
        for (String name : List.of("noCamper", "okCamper")) {
            class_3222 p = TestHost.player(name);
            p.method_6122(class_1268.field_5808, new class_1799(class_1802.BEEF));
            // Each player uses beef on the campfire. Only the ok player's hand is emptied, meaning
            // only that beef was taken.
            p.field_13974.method_14262(p, world, p.method_5998(class_1268.field_5808), class_1268.field_5808,
                    new class_3965(pos.method_46558(), class_2350.field_11036, pos, false));
            assertEquals(name.startsWith("ok"), p.method_5998(class_1268.field_5808).method_7960(), name);
        }
        // Slot 0 holds the ok player's beef. The direct method_17503 calls with a null entity then
        // refuse beef and accept a potato into slot 1.
        assertEquals(class_1802.BEEF, campfire.getItemsBeingCooked().get(0).method_7909());
        assertFalse(campfire.method_17503(null, new class_1799(class_1802.BEEF), 600), "no entity, conditioned output");
        assertTrue(campfire.method_17503(null, new class_1799(class_1802.POTATO), 600), "no entity, free output");
        assertEquals(class_1802.POTATO, campfire.getItemsBeingCooked().get(1).method_7909());
    }
}
