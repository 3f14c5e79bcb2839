package dev.emi.trinkets.api;

import java.util.HashMap;
import java.util.Map;

import dev.emi.trinkets.data.EntitySlotLoader;

import net.minecraft.class_1309;

/** Stand-in for Trinkets' TrinketComponent: one entity's inventories per slot group and slot, following the loaded slots. */
public class TrinketComponent {
    private final class_1309 entity;
    private final Map<String, Map<String, TrinketInventory>> inventory = new HashMap<>();

    TrinketComponent(class_1309 entity) {
        this.entity = entity;
    }

    /** Group name to slot name to inventory; slots dropped by a reload go, new ones come empty. */
    public Map<String, Map<String, TrinketInventory>> getInventory() {
        Map<String, SlotGroup> groups = EntitySlotLoader.SERVER.getEntitySlots(entity.method_5864());
        inventory.keySet().retainAll(groups.keySet());
        groups.forEach((name, group) -> {
            Map<String, TrinketInventory> slots = inventory.computeIfAbsent(name, k -> new HashMap<>());
            slots.keySet().retainAll(group.getSlots().keySet());
            group.getSlots().forEach((slot, type) -> slots.compute(slot, (k, inv) ->
                    inv != null && inv.method_5439() == type.getAmount() ? inv : new TrinketInventory(type.getAmount())));
        });
        return inventory;
    }
}
