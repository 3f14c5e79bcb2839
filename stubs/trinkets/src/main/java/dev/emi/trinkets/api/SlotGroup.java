package dev.emi.trinkets.api;

import java.util.Map;

/** Stand-in for Trinkets' SlotGroup: a named group of slot types (e.g. "hand" holding "ring"). */
public class SlotGroup {
    private final Map<String, SlotType> slots;

    public SlotGroup(Map<String, SlotType> slots) {
        this.slots = slots;
    }

    public Map<String, SlotType> getSlots() {
        return slots;
    }
}
