/*
 * Loads named predicates from the test data pack and tests them against loot contexts built by
 * hand, the way the gates build theirs. The tests cover vanilla inventory, open-screen and horse
 * slots, a furnace block entity, and the slots added by Trinkets, Accessories and Travelers
 * Backpack, including how these follow their mods' reloads. They also cover hand and bundle tool
 * conditions, other-entity and mount targets, a fluid condition, and a predicate naming an unknown
 * slot. A predicate that failed to load shows up as null from predicate.
 */
package mc.recraftors.predicator;

import com.tiviacz.travelersbackpack.component.ComponentUtils;
import com.tiviacz.travelersbackpack.inventory.BackpackWrapper;

import dev.emi.trinkets.api.SlotGroup;
import dev.emi.trinkets.api.SlotType;
import dev.emi.trinkets.api.TrinketsApi;
import dev.emi.trinkets.data.EntitySlotLoader;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.data.SlotTypeLoader;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1498;
import net.minecraft.class_1642;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2609;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5537;
import net.minecraft.class_8490;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Slot ids, tool conditions and entity targets, read from the test data pack's slots_* predicates. */
class SlotsTest {
    static final MinecraftServer server = TestHost.server();
    static final class_3218 overworld = server.method_30002();

    static class_5341 predicate(String name) {
        // Looks the name up in the server's current predicate registry, so the result reflects the
        // latest reload and is null for a predicate that did not load.
        return server.method_3857().getElement(class_8490.field_44496, Predicator.id(name));
    }

    /** A context as the gates build theirs: this entity, and the other entity when there is one. */
    static class_47 context(class_1297 self, class_1297 other) {
        // other may be null, as test passes. The slots_other checks show that a predicate
        // targeting the other entity then fails.
        class_8567 params = new class_8567.class_8568(overworld).method_51874(class_181.field_1226, self)
                .method_51877(Predicator.other_entity, other).method_51875(Predicator.contextType);
        return new class_47.class_48(params).method_309(null);
    }

    static boolean test(String name, class_1297 self) {
        return predicate(name).test(context(self, null));
    }

    static class_1799 stack(class_1792 item) {
        return new class_1799(item);
    }

    static class_1498 horse() {
        class_1498 horse = class_1299.HORSE.method_5883(overworld);
        overworld.method_8649(horse);
        return horse;
    }

    @Test
    void vanillaSlots() {
        class_3222 p = TestHost.player("slots_vanilla");
        class_1661 inv = p.method_31548();
        // Index 0 gets an apple and index 39 gets an iron helmet. The hotbar and armor predicates
        // pass, then fail once those are replaced by stone and the empty stack.
        inv.method_5447(0, stack(class_1802.APPLE));
        inv.method_5447(39, stack(class_1802.IRON_HELMET));
        assertTrue(test("slots_hotbar", p));
        assertTrue(test("slots_armor", p));
        inv.method_5447(0, stack(class_1802.STONE));
        inv.method_5447(39, class_1799.field_8037);
        assertFalse(test("slots_hotbar", p));
        assertFalse(test("slots_armor", p));

        // The open screen is the player's own until another opens: its 2x2 crafting grid.
        assertFalse(test("slots_crafting_grid", p));
        // Fills slot 0 of the player screen's crafting input, which is the screen the slot
        // predicate reads while no other screen is open.
        p.field_7498.method_29281().method_5447(0, stack(class_1802.APPLE));
        assertTrue(test("slots_crafting_grid", p));

        class_1498 horse = horse();
        assertFalse(test("slots_horse_saddle", horse));
        horse.saddle();
        assertTrue(test("slots_horse_saddle", horse));
        assertFalse(test("slots_hotbar", horse), "a horse has no player slots");
        // An empty slot is still a stack to test; an index past the horse's two slots gives none.
        assertTrue(test("slots_horse_armor_any", horse));
        assertFalse(test("slots_donkey_inventory_any", horse));
    }

    @Test
    void furnaceSlotReadsTheBlockEntity() {
        class_2338 pos = new class_2338(300, 64, 0);
        overworld.method_8501(pos, class_2246.FURNACE.method_9564());
        class_2609 furnace = (class_2609) overworld.method_8321(pos);
        // The context carries only the furnace block entity under field_1228 and has no entity, so
        // the slot is read from the block entity.
        class_47 ctx = new class_47.class_48(new class_8567.class_8568(overworld).method_51874(class_181.field_1228, furnace)
                .method_51875(Predicator.contextType)).method_309(null);
        assertFalse(predicate("slots_furnace_input").test(ctx));
        furnace.method_5447(0, stack(class_1802.APPLE));
        assertTrue(predicate("slots_furnace_input").test(ctx));
    }

    @Test
    void compatSlotsFollowTheirModsReloads() {
        class_3222 p = TestHost.player("slots_compat");
        class_3222 bare = TestHost.player("slots_compat_bare");
        // Gives players one "ring" slot of size 2 in group "hand". Applying the Accessories loader
        // runs SlotTypeLoaderMixin's tail hook, which refreshes AccessoriesSlots for the new
        // "charm" slot.
        EntitySlotLoader.SERVER.setSlots(Map.of(class_1299.PLAYER, Map.of("hand", new SlotGroup(Map.of("ring", new SlotType(2))))));
        SlotTypeLoader.INSTANCE.apply(Map.of("charm", new io.wispforest.accessories.api.slot.SlotType("charm", 2)));
        // Their slot ids exist from those reloads on, so a data pack reload now loads the predicates naming them.
        server.method_29439(List.of());
        // Only p gets an apple, at index 1 of the ring and charm slots. bare keeps these slots
        // empty, so its checks fail.
        TrinketsApi.getTrinketComponent(p).orElseThrow().getInventory().get("hand").get("ring").method_5447(1, stack(class_1802.APPLE));
        AccessoriesCapability.getOptionally(p).orElseThrow().getContainers().get("charm").getAccessories().method_5447(1, stack(class_1802.APPLE));
        assertTrue(test("slots_trinket", p));
        assertTrue(test("slots_accessory", p));
        assertFalse(test("slots_trinket", bare));
        assertFalse(test("slots_accessory", bare));

        assertFalse(test("slots_backpack_content", p), "no backpack worn");
        // A wrapper sized 27 and 2 is equipped. The apple goes into content slot 0 and the diamond
        // into upgrade slot 1, and the upgrade predicate fails until then.
        BackpackWrapper backpack = new BackpackWrapper(27, 2);
        ComponentUtils.equipBackpack(p, backpack);
        backpack.inventory.method_5447(0, stack(class_1802.APPLE));
        assertTrue(test("slots_backpack_content", p));
        assertFalse(test("slots_backpack_upgrade", p));
        backpack.upgrades.method_5447(1, stack(class_1802.DIAMOND));
        assertTrue(test("slots_backpack_upgrade", p));

        // A Trinkets reload without the slot empties it, and its id is gone: the predicate no longer loads.
        class_5341 trinket = predicate("slots_trinket");
        EntitySlotLoader.SERVER.setSlots(Map.of());
        assertFalse(trinket.test(context(p, null)));
        server.method_29439(List.of());
        assertNull(predicate("slots_trinket"));
    }

    @Test
    void toolConditions() {
        class_3222 p = TestHost.player("slots_tools");
        // Moving the apple from field_5808 to field_5810 flips which of the two hand predicates
        // passes.
        p.method_6122(class_1268.field_5808, stack(class_1802.APPLE));
        assertTrue(test("slots_main_hand", p));
        assertFalse(test("slots_off_hand", p));
        p.method_6122(class_1268.field_5810, stack(class_1802.APPLE));
        p.method_6122(class_1268.field_5808, stack(class_1802.STONE));
        assertFalse(test("slots_main_hand", p));
        assertTrue(test("slots_off_hand", p));

        class_1799 bundle = stack(class_1802.BUNDLE);
        // After one item, index 1 is empty. Adding a diamond puts it first and moves the apple to
        // index 1, which the predicate checks.
        class_5537.addToBundle(bundle, stack(class_1802.APPLE));
        p.method_6122(class_1268.field_5808, bundle);
        assertFalse(test("slots_bundle", p), "index 1 of a one-item bundle");
        class_5537.addToBundle(bundle, stack(class_1802.DIAMOND));
        assertTrue(test("slots_bundle", p), "the newest item goes first, the apple moves to index 1");
    }

    @Test
    void entityTargetsAndAddedParameters() {
        class_3222 p = TestHost.player("slots_targets");
        // The zombie is not added to the world; it only serves as the other entity in the context.
        // With it the predicate passes, and with null it fails.
        class_1642 zombie = class_1299.ZOMBIE.method_5883(overworld);
        zombie.method_6122(class_1268.field_5808, stack(class_1802.APPLE));
        assertTrue(predicate("slots_other").test(context(p, zombie)));
        assertFalse(predicate("slots_other").test(context(p, null)));

        class_1498 horse = horse();
        horse.saddle();
        // The saddled horse satisfies slots_mount only after p's method_5804 call with it.
        assertFalse(test("slots_mount", p));
        p.method_5804(horse);
        assertTrue(test("slots_mount", p));
        p.method_5848();

        // Contexts carrying only a block state under field_1224: water passes and stone fails. An
        // entity context with no block state fails too.
        assertTrue(predicate("slots_fluid_water").test(blockContext(class_2246.WATER)));
        assertFalse(predicate("slots_fluid_water").test(blockContext(class_2246.STONE)));
        assertFalse(predicate("slots_fluid_water").test(context(p, null)), "no block state, no fluid state");
    }

    static class_47 blockContext(class_2248 block) {
        class_8567 params = new class_8567.class_8568(overworld).method_51874(class_181.field_1224, block.method_9564())
                .method_51875(Predicator.contextType);
        return new class_47.class_48(params).method_309(null);
    }

    @Test
    void unknownSlotFailsToLoad() {
        // slots_unknown is absent while slots_hotbar from the same pack loaded, so the null comes
        // from that predicate alone.
        assertNull(predicate("slots_unknown"));
        assertNotNull(predicate("slots_hotbar"));
    }
}
