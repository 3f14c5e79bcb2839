/*
 * Builds slot entries that read a stack from a class_1309's trinket component by group, slot name
 * and index. reloadHook unregisters the entries it recorded before, then registers one entry per
 * index of every slot in the given groups, keeping the ids in trinketSlots.
 */
package mc.recraftors.predicator.slot;

import dev.emi.trinkets.api.SlotGroup;
import dev.emi.trinkets.api.TrinketComponent;
import dev.emi.trinkets.api.TrinketsApi;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

public class TrinketsSlots {

    /**
     * Returns the entry already held for id if there is one, otherwise the new one.
     */
    public static SlotEntry registerTrinket(class_2960 id, String group, String slot, int index) {
        return SlotRegistry.getInstance().register(id, SlotEntry.of(index, ctx ->  {
            class_1297 entity = ctx.getEntity();
            if (entity instanceof class_1309 living) {
                return TrinketsApi.getTrinketComponent(living)
                        .map(TrinketComponent::getInventory)
                        .map(inner -> inner.getOrDefault(group, null))
                        .map(inner -> inner.getOrDefault(slot, null))
                        .map(inventory -> inventory.method_5439() > index ? inventory.method_5438(index) : null)
                        .orElse(null);
            }
            return null;
        }));
    }

    private static final Map<class_2960, SlotEntry> trinketSlots = new HashMap<>();//users responsible

    public static void reloadHook(Map<?, Map<String, SlotGroup>> slots) {
        //clear slots to properly update
        trinketSlots.forEach(SlotRegistry.getInstance()::unregister);
        trinketSlots.clear();
        //regenerate
        slots.forEach((key, groups) -> groups.forEach((group, slotGroup) -> slotGroup.getSlots()
                .forEach((slotName, slotType) -> {
                    // The outer map keys are ignored. Group "hand" with slot "ring" of amount 2
                    // gives trinkets:hand/ring/0 and trinkets:hand/ring/1. If the same group and
                    // slot appear under two keys, computeIfAbsent keeps the first.
                    for (int i = 0; i < slotType.getAmount(); i++) {
                        class_2960 id = class_2960.method_43902("trinkets",
                                group + "/" + slotName + "/" + i);
                        // The loop counter changes, so it is copied into an effectively final
                        // local for the lambda.
                        int index = i;
                        trinketSlots.computeIfAbsent(id, k -> registerTrinket(k, group, slotName, index));
                    }
                })));
    }
}
