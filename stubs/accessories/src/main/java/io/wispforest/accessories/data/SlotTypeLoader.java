package io.wispforest.accessories.data;

import io.wispforest.accessories.api.slot.SlotType;

import java.util.Map;

/** Stand-in for Accessories' SlotTypeLoader: the loaded slot types by name, replaced whole by apply on a reload. */
public class SlotTypeLoader {
    public static final SlotTypeLoader INSTANCE = new SlotTypeLoader();
    private Map<String, SlotType> server = Map.of();

    /** The server's slot types; a dedicated server holds no client-side ones. */
    public Map<String, SlotType> getSlotTypes(boolean isClient) {
        return isClient ? Map.of() : server;
    }

    public void apply(Map<String, SlotType> slotTypes) {
        this.server = Map.copyOf(slotTypes);
    }
}
