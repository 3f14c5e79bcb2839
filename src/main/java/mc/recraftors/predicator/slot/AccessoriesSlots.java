/*
 * Builds slot entries that read a stack from a class_1309's accessories capability, by group name
 * and index. registerAccessory puts each entry in SlotRegistry and records it in accessorySlots.
 * The static block adds a provider that creates an entry on demand for any "accessories" id whose
 * path ends in an integer. reloadHook unregisters every recorded entry, then regenerates entries
 * from the slot types that SlotTypeLoader reports for the current environment.
 */
package mc.recraftors.predicator.slot;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.data.SlotTypeLoader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

/**
 * Represents accessories slots, fetching its contents from the accessories capability
 */
public class AccessoriesSlots {
    /**
     * SlotRegistry.register returns the entry already held for id if there is one, so registered
     * may be an older entry than the one built here. For example,
     * registerAccessory(accessories:ring/0, "ring", 0) reads index 0 of the "ring" container.
     */
    public static Entry registerAccessory(class_2960 id, String group, int index) {
        SlotEntry registered = SlotRegistry.getInstance().register(id, SlotEntry.of(index, ctx -> {
            class_1297 entity = ctx.getEntity();
            if (entity instanceof class_1309 living) {
                 // Each step can end empty, and the provider then yields null: no capability, no
                 // container for group, or an index that validIndex rejects.
                 return AccessoriesCapability.getOptionally(living).map(capability -> capability.getContainers()
                                .getOrDefault(group, null))
                        .map(container -> container.getAccessories().validIndex(index)
                                ? container.getAccessories().method_5438(index)
                                : null)
                        .orElse(null);
            }
            return null;
        }));
        // putIfAbsent returns the earlier value, so null means this id had not been recorded yet
        // and the new entry is kept.
        SlotEntry entry = accessorySlots.putIfAbsent(id, registered);
        if (entry == null) {
            entry = registered;
        }
        return new Entry(id, entry);
    }

    /**
     * Holds every id this class registered, including non-canonical keys mapped by the provider,
     * so reloadHook can unregister them.
     */
    private static final Map<class_2960, SlotEntry> accessorySlots = new HashMap<>();//users responsible

    static {//dynamic supplier generation
        SlotRegistry.getInstance().registerProvider(id -> id.method_12836().equals("accessories"), key -> {
            String [] parts = key.method_12832().split("/");
            // A path without a slash has no index segment, so the id is declined and getEntry
            // stays empty.
            if (parts.length < 2) {
                return null;
            }
            String supposedInt = parts[parts.length - 1];
            int index;
            try {
                index = Integer.parseInt(supposedInt);
            } catch (NumberFormatException ex) {
                return null;
            }
            // Everything before the last segment is the group. For example, "hat/extra/2" gives
            // name "hat/extra" and index 2.
            String name = String.join("/", Arrays.copyOf(parts, parts.length - 1));
            class_2960 id = class_2960.method_43902("accessories", name + "/" + index);
            // The rebuilt id's entry is returned, and key is mapped to it too, so a non-canonical
            // key also gets it on its first lookup.
            SlotEntry entry = registerAccessory(id, name, index).entry();
            accessorySlots.putIfAbsent(key, entry);
            return entry;
        });
    }

    /**
     * Unregistering goes by the recorded id/entry pairs. SlotRegistry.unregister removes a pair
     * only if both directions still match it.
     */
    public static void reloadHook() {
        //clear slots to properly update
        accessorySlots.forEach(SlotRegistry.getInstance()::unregister);
        accessorySlots.clear();
        @SuppressWarnings("DataFlowIssue")
        boolean isClient = FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
        //regenerate
        SlotTypeLoader.INSTANCE.getSlotTypes(isClient).forEach((key, slotType) -> {
            // One id per index below amount(). A slot type "ring" with amount 2 gives
            // accessories:ring/0 and accessories:ring/1.
            for (int i = 0; i < slotType.amount(); i++) {
                class_2960 id = class_2960.method_43902("accessories",
                        slotType.name() + "/" + i);
                Entry entry = registerAccessory(id, slotType.name(), i);
                SlotRegistry.getInstance().register(entry.id, entry.entry);
            }
        });
    }

    /**
     * Pairs an id with the entry actually recorded for it, which may be older than the one just
     * built.
     */
    public record Entry(class_2960 id, SlotEntry entry) {}
}
