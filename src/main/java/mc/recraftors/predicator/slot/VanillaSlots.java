/*
 * Registers a fixed set of named slot lookups in the SlotRegistry singleton, each built by
 * SlotEntry.of from an index and a function that takes a context object and returns the item at
 * that index or null. Six static helpers build these functions for different sources: the
 * context's entity when it is a class_1657, class_1309 or class_1496, the context's screen or
 * inventory, or inventory-typed fields found by reflection. The public constants call the helpers
 * in their initializers, so registration runs once, in declaration order, when the class is
 * initialized. Calling the empty bootstrap method is what forces that initialization.
 */
package mc.recraftors.predicator.slot;

import java.lang.reflect.Field;
import java.util.Objects;

import mc.recraftors.predicator.util.InventoryAccessor;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1496;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_2960;

/**
 * Class containing all base slots.
 * @see SlotRegistry
 */
@SuppressWarnings("unused")
public class VanillaSlots {

    /**
     * Reads index i from the inventory returned by the player's method_31548, and only when that
     * inventory's method_5439 is above i; for i = 8 and a value of 41 it returns method_5438(8),
     * while a value of 8 or less gives null.
     */
    public static SlotEntry registerPlayer(String key, int i) {
        return SlotRegistry.getInstance().register(class_2960.method_12829(key), SlotEntry.of(i, c -> {
            class_1297 entity = c.getEntity();
            // The pattern test is false for a null entity as well as for non-players, so a context
            // without an entity falls through to null instead of throwing.
            if (entity instanceof class_1657 player) {
                class_1263 inv = player.method_31548();
                if(inv.method_5439() > i) return inv.method_5438(i);
            }
            return null;
        }));
    }

    /**
     * The index passed to SlotEntry.of comes from the hand: field_5808 maps to 0 and any other
     * value to 1. A null hand fails with a NullPointerException at registration time rather than
     * inside the lookup.
     */
    public static SlotEntry registerLivingEntityHand(String key, class_1268 hand) {
        int i = Objects.requireNonNull(hand) == class_1268.field_5808 ? 0 : 1;
        return SlotRegistry.getInstance().register(class_2960.method_12829(key), SlotEntry.of(i, c -> {
            class_1297 entity = c.getEntity();
            // The item is fetched by hand through method_5998, so no bounds check on i is needed
            // here; the hand, not the index, selects what is returned.
            return entity instanceof class_1309 living ? living.method_5998(hand) : null;
        }));
    }

    /**
     * Performs the same bound-checked read as registerPlayer, but gets the inventory by casting
     * the class_1496 to InventoryAccessor. Every horse, donkey and llama constant below shares
     * this lookup and differs only by key and index.
     */
    public static SlotEntry registerHorse(String key, int i) {
        return SlotRegistry.getInstance().register(class_2960.method_12829(key), SlotEntry.of(i, c -> {
            class_1297 entity = c.getEntity();
            if (entity instanceof class_1496 horse) {
                class_1263 inv = ((InventoryAccessor)horse).predicator_getInventory();
                if(inv.method_5439() > i) return inv.method_5438(i);
            }
            return null;
        }));
    }

    /**
     * Reads from the context's screen rather than its entity. Only screens implementing
     * InventoryAccessor are considered; any other screen, or null, gives null.
     */
    public static SlotEntry registerScreen(String key, int i) {
        return SlotRegistry.getInstance().register(class_2960.method_12829(key), SlotEntry.of(i, c -> {
            class_1703 screen = c.getScreen();
            if(screen instanceof InventoryAccessor ia) {
                class_1263 inv = ia.predicator_getInventory();
                if (inv.method_5439() > i) return inv.method_5438(i);
            }
            return null;
        }));
    }

    /**
     * Uses the inventory carried directly by the context, and the explicit null check is the only
     * guard against a context without one. With a value of 3 from method_5439, index 2 is read and
     * index 3 yields null.
     */
    public static SlotEntry registerInventory(String key, int i) {
        return SlotRegistry.getInstance().register(class_2960.method_12829(key), SlotEntry.of(i, c -> {
            class_1263 inv = c.getInventory();
            return inv != null && inv.method_5439() > i ? inv.method_5438(i) : null;
        }));
    }

    /**
     * Looks up the slot through the entity's own declared inventory fields, using reflection.
     */
    @SuppressWarnings("unused")
    public static SlotEntry registerEntityField(String key, int i) {
        // No constant in this class uses this helper.
        return SlotRegistry.getInstance().register(class_2960.method_12829(key), SlotEntry.of(i, c -> {
            try {
                class_1297 e = c.getEntity();
                // Only fields declared on the entity's runtime class are scanned, not inherited
                // ones. They are visited in the order getDeclaredFields returns, which the JDK
                // leaves unspecified.
                for (Field f: e.getClass().getDeclaredFields()) {
                    // A field qualifies when its declared type is class_1263 or a subtype of it.
                    if(class_1263.class.isAssignableFrom(f.getType())) {
                        // Access checks are lifted so that private fields can be read.
                        f.setAccessible(true);
                        class_1263 inv = ((class_1263) f.get(e));
                        // The first qualifying field whose size exceeds i supplies the result. A
                        // field that is too small is skipped, and the scan moves on to the next
                        // one.
                        if(inv.method_5439() > i) return inv.method_5438(i);
                    }
                }
                // Reached when no qualifying field is large enough, or none exists.
                return null;
            } catch (Exception ex) {
                // Any exception is rethrown wrapped in a RuntimeException, so it reaches the
                // caller of the lookup instead of yielding null. This covers reflection failures
                // as well as a null entity or a null field value.
                throw new RuntimeException(ex);
            }
        }));
    }

    /**
     * Hotbar keys count from 1 while indices start at 0, so player/hotbar/1 reads index 0 and
     * player/hotbar/9 reads index 8.
     */
    public static final SlotEntry HOTBAR_1 = registerPlayer("player/hotbar/1", 0);
    public static final SlotEntry HOTBAR_2 = registerPlayer("player/hotbar/2", 1);
    public static final SlotEntry HOTBAR_3 = registerPlayer("player/hotbar/3", 2);
    public static final SlotEntry HOTBAR_4 = registerPlayer("player/hotbar/4", 3);
    public static final SlotEntry HOTBAR_5 = registerPlayer("player/hotbar/5", 4);
    public static final SlotEntry HOTBAR_6 = registerPlayer("player/hotbar/6", 5);
    public static final SlotEntry HOTBAR_7 = registerPlayer("player/hotbar/7", 6);
    public static final SlotEntry HOTBAR_8 = registerPlayer("player/hotbar/8", 7);
    public static final SlotEntry HOTBAR_9 = registerPlayer("player/hotbar/9", 8);

    /**
     * The main inventory continues straight after the hotbar: key number n maps to index n + 8, so
     * player/inventory/27 reads index 35.
     */
    public static final SlotEntry PLAYER_INVENTORY_1 = registerPlayer("player/inventory/1", 9);
    public static final SlotEntry PLAYER_INVENTORY_2 = registerPlayer("player/inventory/2", 10);
    public static final SlotEntry PLAYER_INVENTORY_3 = registerPlayer("player/inventory/3", 11);
    public static final SlotEntry PLAYER_INVENTORY_4 = registerPlayer("player/inventory/4", 12);
    public static final SlotEntry PLAYER_INVENTORY_5 = registerPlayer("player/inventory/5", 13);
    public static final SlotEntry PLAYER_INVENTORY_6 = registerPlayer("player/inventory/6", 14);
    public static final SlotEntry PLAYER_INVENTORY_7 = registerPlayer("player/inventory/7", 15);
    public static final SlotEntry PLAYER_INVENTORY_8 = registerPlayer("player/inventory/8", 16);
    public static final SlotEntry PLAYER_INVENTORY_9 = registerPlayer("player/inventory/9", 17);
    public static final SlotEntry PLAYER_INVENTORY_10 = registerPlayer("player/inventory/10", 18);
    public static final SlotEntry PLAYER_INVENTORY_11 = registerPlayer("player/inventory/11", 19);
    public static final SlotEntry PLAYER_INVENTORY_12 = registerPlayer("player/inventory/12", 20);
    public static final SlotEntry PLAYER_INVENTORY_13 = registerPlayer("player/inventory/13", 21);
    public static final SlotEntry PLAYER_INVENTORY_14 = registerPlayer("player/inventory/14", 22);
    public static final SlotEntry PLAYER_INVENTORY_15 = registerPlayer("player/inventory/15", 23);
    public static final SlotEntry PLAYER_INVENTORY_16 = registerPlayer("player/inventory/16", 24);
    public static final SlotEntry PLAYER_INVENTORY_17 = registerPlayer("player/inventory/17", 25);
    public static final SlotEntry PLAYER_INVENTORY_18 = registerPlayer("player/inventory/18", 26);
    public static final SlotEntry PLAYER_INVENTORY_19 = registerPlayer("player/inventory/19", 27);
    public static final SlotEntry PLAYER_INVENTORY_20 = registerPlayer("player/inventory/20", 28);
    public static final SlotEntry PLAYER_INVENTORY_21 = registerPlayer("player/inventory/21", 29);
    public static final SlotEntry PLAYER_INVENTORY_22 = registerPlayer("player/inventory/22", 30);
    public static final SlotEntry PLAYER_INVENTORY_23 = registerPlayer("player/inventory/23", 31);
    public static final SlotEntry PLAYER_INVENTORY_24 = registerPlayer("player/inventory/24", 32);
    public static final SlotEntry PLAYER_INVENTORY_25 = registerPlayer("player/inventory/25", 33);
    public static final SlotEntry PLAYER_INVENTORY_26 = registerPlayer("player/inventory/26", 34);
    public static final SlotEntry PLAYER_INVENTORY_27 = registerPlayer("player/inventory/27", 35);

    /**
     * Armor takes indices 36 to 39, feet first and head last, and the offhand takes 40. An
     * inventory with fewer slots yields null instead of reading past its end.
     */
    public static final SlotEntry PLAYER_ARMOR_HEAD  = registerPlayer("player/armor/head", 39);
    public static final SlotEntry PLAYER_ARMOR_BODY  = registerPlayer("player/armor/body", 38);
    public static final SlotEntry PLAYER_ARMOR_LEGS  = registerPlayer("player/armor/legs", 37);
    public static final SlotEntry PLAYER_ARMOR_FEET  = registerPlayer("player/armor/feet", 36);

    public static final SlotEntry PLAYER_OFFHAND  = registerPlayer("player/offhand", 40);

    /**
     * These read through the entity's hand instead of an inventory index, so they apply to any
     * class_1309 and not only to players. PLAYER_OFFHAND, by contrast, reads fixed index 40.
     */
    public static final SlotEntry ENTITY_MAIN_HAND = registerLivingEntityHand("entity/hand/main", class_1268.field_5808);
    public static final SlotEntry ENTITY_OFFHAND = registerLivingEntityHand("entity/hand/offhand", class_1268.field_5810);

    /**
     * Screen lookups depend on which screen the context carries, so these four keys use the same
     * indices 0 to 3 as the first four crafting table keys.
     */
    public static final SlotEntry INVENTORY_CRAFT_GRID_1 = registerScreen("player/inventory/crafting/1", 0);
    public static final SlotEntry INVENTORY_CRAFT_GRID_2 = registerScreen("player/inventory/crafting/2", 1);
    public static final SlotEntry INVENTORY_CRAFT_GRID_3 = registerScreen("player/inventory/crafting/3", 2);
    public static final SlotEntry INVENTORY_CRAFT_GRID_4 = registerScreen("player/inventory/crafting/4", 3);

    /**
     * The saddle and armor keys read indices 0 and 1 of the horse inventory.
     */
    public static final SlotEntry HORSE_SADDLE = registerHorse("horse/saddle", 0);
    public static final SlotEntry HORSE_ARMOR = registerHorse("horse/armor", 1);

    /**
     * The donkey chest key reads index 1, the same index as horse/armor. Donkey inventory key n
     * maps to index n + 1, so donkey/inventory/15 reads index 16.
     */
    public static final SlotEntry DONKEY_CHEST = registerHorse("donkey/chest", 1);
    public static final SlotEntry DONKEY_INVENTORY_1 = registerHorse("donkey/inventory/1", 2);
    public static final SlotEntry DONKEY_INVENTORY_2 = registerHorse("donkey/inventory/2", 3);
    public static final SlotEntry DONKEY_INVENTORY_3 = registerHorse("donkey/inventory/3", 4);
    public static final SlotEntry DONKEY_INVENTORY_4 = registerHorse("donkey/inventory/4", 5);
    public static final SlotEntry DONKEY_INVENTORY_5 = registerHorse("donkey/inventory/5", 6);
    public static final SlotEntry DONKEY_INVENTORY_6 = registerHorse("donkey/inventory/6", 7);
    public static final SlotEntry DONKEY_INVENTORY_7 = registerHorse("donkey/inventory/7", 8);
    public static final SlotEntry DONKEY_INVENTORY_8 = registerHorse("donkey/inventory/8", 9);
    public static final SlotEntry DONKEY_INVENTORY_9 = registerHorse("donkey/inventory/9", 10);
    public static final SlotEntry DONKEY_INVENTORY_10 = registerHorse("donkey/inventory/10", 11);
    public static final SlotEntry DONKEY_INVENTORY_11 = registerHorse("donkey/inventory/11", 12);
    public static final SlotEntry DONKEY_INVENTORY_12 = registerHorse("donkey/inventory/12", 13);
    public static final SlotEntry DONKEY_INVENTORY_13 = registerHorse("donkey/inventory/13", 14);
    public static final SlotEntry DONKEY_INVENTORY_14 = registerHorse("donkey/inventory/14", 15);
    public static final SlotEntry DONKEY_INVENTORY_15 = registerHorse("donkey/inventory/15", 16);

    /**
     * The llama keys follow the donkey layout: the carpet is at 0, the chest at 1, and inventory
     * key n at index n + 1.
     */
    public static final SlotEntry LLAMA_CARPET = registerHorse("llama/carpet", 0);
    public static final SlotEntry LLAMA_CHEST = registerHorse("llama/chest", 1);

    public static final SlotEntry LLAMA_INVENTORY_1 = registerHorse("llama/inventory/1", 2);
    public static final SlotEntry LLAMA_INVENTORY_2 = registerHorse("llama/inventory/2", 3);
    public static final SlotEntry LLAMA_INVENTORY_3 = registerHorse("llama/inventory/3", 4);
    public static final SlotEntry LLAMA_INVENTORY_4 = registerHorse("llama/inventory/4", 5);
    public static final SlotEntry LLAMA_INVENTORY_5 = registerHorse("llama/inventory/5", 6);
    public static final SlotEntry LLAMA_INVENTORY_6 = registerHorse("llama/inventory/6", 7);
    public static final SlotEntry LLAMA_INVENTORY_7 = registerHorse("llama/inventory/7", 8);
    public static final SlotEntry LLAMA_INVENTORY_8 = registerHorse("llama/inventory/8", 9);
    public static final SlotEntry LLAMA_INVENTORY_9 = registerHorse("llama/inventory/9", 10);
    public static final SlotEntry LLAMA_INVENTORY_10 = registerHorse("llama/inventory/10", 11);
    public static final SlotEntry LLAMA_INVENTORY_11 = registerHorse("llama/inventory/11", 12);
    public static final SlotEntry LLAMA_INVENTORY_12 = registerHorse("llama/inventory/12", 13);
    public static final SlotEntry LLAMA_INVENTORY_13 = registerHorse("llama/inventory/13", 14);
    public static final SlotEntry LLAMA_INVENTORY_14 = registerHorse("llama/inventory/14", 15);
    public static final SlotEntry LLAMA_INVENTORY_15 = registerHorse("llama/inventory/15", 16);

    /**
     * These read the context's own inventory through registerInventory, with input at 0, fuel at 1
     * and output at 2.
     */
    public static final SlotEntry FURNACE_INPUT = registerInventory("block/furnace/input", 0);
    public static final SlotEntry FURNACE_FUEL = registerInventory("block/furnace/fuel", 1);
    public static final SlotEntry FURNACE_OUTPUT = registerInventory("block/furnace/output", 2);

    /**
     * Crafting table key n reads screen index n - 1, covering indices 0 to 8.
     */
    public static final SlotEntry CRAFTING_TABLE_GRID_1 = registerScreen("block/crafting_table/1", 0);
    public static final SlotEntry CRAFTING_TABLE_GRID_2 = registerScreen("block/crafting_table/2", 1);
    public static final SlotEntry CRAFTING_TABLE_GRID_3 = registerScreen("block/crafting_table/3", 2);
    public static final SlotEntry CRAFTING_TABLE_GRID_4 = registerScreen("block/crafting_table/4", 3);
    public static final SlotEntry CRAFTING_TABLE_GRID_5 = registerScreen("block/crafting_table/5", 4);
    public static final SlotEntry CRAFTING_TABLE_GRID_6 = registerScreen("block/crafting_table/6", 5);
    public static final SlotEntry CRAFTING_TABLE_GRID_7 = registerScreen("block/crafting_table/7", 6);
    public static final SlotEntry CRAFTING_TABLE_GRID_8 = registerScreen("block/crafting_table/8", 7);
    public static final SlotEntry CRAFTING_TABLE_GRID_9 = registerScreen("block/crafting_table/9", 8);

    /**
     * The two anvil inputs read screen indices 0 and 1, and the output reads index 2.
     */
    public static final SlotEntry ANVIL_INPUT_1 = registerScreen("block/anvil/input_1", 0);
    public static final SlotEntry ANVIL_INPUT_2 = registerScreen("block/anvil/input_2", 1);
    public static final SlotEntry ANVIL_OUTPUT = registerScreen("block/anvil/output", 2);

    /**
     * The smithing keys read screen indices 0 to 3, in the order template, base, addition, output.
     */
    public static final SlotEntry SMITHING_INPUT_TEMPLATE = registerScreen("block/smithing_table/template", 0);
    public static final SlotEntry SMITHING_INPUT_BASE = registerScreen("block/smithing_table/base", 1);
    public static final SlotEntry SMITHING_INPUT_ADDITION = registerScreen("block/smithing_table/addition", 2);
    public static final SlotEntry SMITHING_OUTPUT = registerScreen("block/smithing_table/output", 3);

    /**
     * Has no body of its own. Calling it triggers class initialization, which runs every constant
     * initializer above and so registers all the entries.
     */
    public static void bootstrap() {}
}
