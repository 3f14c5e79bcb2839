package io.wispforest.accessories.api;

import io.wispforest.accessories.api.slot.SlotType;
import io.wispforest.accessories.data.SlotTypeLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.class_1309;

/** Stand-in for Accessories' AccessoriesCapability: one living entity's containers, one per loaded slot type. */
public class AccessoriesCapability {
    private static final Map<class_1309, AccessoriesCapability> CAPABILITIES = new WeakHashMap<>();
    private final Map<String, AccessoriesContainer> containers = new HashMap<>();

    public static Optional<AccessoriesCapability> getOptionally(class_1309 entity) {
        return Optional.of(CAPABILITIES.computeIfAbsent(entity, e -> new AccessoriesCapability()));
    }

    /** Slot name to container; containers of slot types a reload dropped go, new ones come empty. */
    public Map<String, AccessoriesContainer> getContainers() {
        Map<String, SlotType> types = SlotTypeLoader.INSTANCE.getSlotTypes(false);
        containers.keySet().retainAll(types.keySet());
        types.forEach((name, type) -> containers.compute(name, (k, c) ->
                c != null && c.getAccessories().method_5439() == type.amount() ? c : new AccessoriesContainer(type.amount())));
        return containers;
    }
}
