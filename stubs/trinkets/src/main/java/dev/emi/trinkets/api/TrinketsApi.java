package dev.emi.trinkets.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.class_1309;

/** Stand-in for Trinkets' TrinketsApi: every living entity carries one trinket component. */
public class TrinketsApi {
    private static final Map<class_1309, TrinketComponent> COMPONENTS = new WeakHashMap<>();

    public static Optional<TrinketComponent> getTrinketComponent(class_1309 entity) {
        return Optional.of(COMPONENTS.computeIfAbsent(entity, TrinketComponent::new));
    }
}
