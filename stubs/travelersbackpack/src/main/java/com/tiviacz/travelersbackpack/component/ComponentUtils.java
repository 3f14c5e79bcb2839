package com.tiviacz.travelersbackpack.component;

import com.tiviacz.travelersbackpack.inventory.BackpackWrapper;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.class_1657;

/** Stand-in for Traveler's Backpack's ComponentUtils: every player has a backpack component, holding the backpack worn. */
public class ComponentUtils {
    private static final Map<class_1657, BackpackWrapper> WORN = new WeakHashMap<>();

    public static Optional<ITravelersBackpack> getComponentOptional(class_1657 player) {
        return Optional.of(() -> WORN.get(player));
    }

    public static void equipBackpack(class_1657 player, BackpackWrapper backpack) {
        WORN.put(player, backpack);
    }
}
