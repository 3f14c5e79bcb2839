package dev.emi.trinkets.data;

import java.util.HashMap;
import java.util.Map;

import dev.emi.trinkets.api.SlotGroup;

import net.minecraft.class_1299;

/** Stand-in for Trinkets' EntitySlotLoader: the slot groups of each entity type, replaced whole by setSlots on a reload. */
public class EntitySlotLoader {
    public static final EntitySlotLoader SERVER = new EntitySlotLoader();
    private final Map<class_1299<?>, Map<String, SlotGroup>> slots = new HashMap<>();

    public void setSlots(Map<class_1299<?>, Map<String, SlotGroup>> slots) {
        this.slots.clear();
        this.slots.putAll(slots);
    }

    public Map<String, SlotGroup> getEntitySlots(class_1299<?> type) {
        return slots.getOrDefault(type, Map.of());
    }
}
