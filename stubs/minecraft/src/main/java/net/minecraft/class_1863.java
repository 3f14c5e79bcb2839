package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** Stand-in for Minecraft 1.20.1's RecipeManager (class_1863): the recipes by type, here the few vanilla ones the host uses. */
public class class_1863 {
    private final Map<class_3956<?>, List<class_1860<?>>> recipes = new HashMap<>();

    public class_1863() {
        // Recipes are fixed here, kept in the order added below; Minecraft loads them from data
        // packs.
        add(new class_1860<>(class_3956.CRAFTING, new class_1799(class_1802.OAK_PLANKS, 4), class_1802.OAK_LOG));
        add(new class_1860<>(class_3956.SMITHING, new class_1799(class_1802.NETHERITE_SWORD),
                class_1802.NETHERITE_UPGRADE_SMITHING_TEMPLATE, class_1802.DIAMOND_SWORD, class_1802.NETHERITE_INGOT));
        add(new class_1860<>(class_3956.STONECUTTING, new class_1799(class_1802.STONE_SLAB, 2), class_1802.STONE));
        add(new class_1860<>(class_3956.STONECUTTING, new class_1799(class_1802.STONE_BRICKS), class_1802.STONE));
        add(new class_1860<>(class_3956.SMELTING, new class_1799(class_1802.COOKED_BEEF), class_1802.BEEF));
        add(new class_1860<>(class_3956.SMELTING, new class_1799(class_1802.BAKED_POTATO), class_1802.POTATO));
        add(new class_3920(class_1802.BEEF, new class_1799(class_1802.COOKED_BEEF), 600));
        add(new class_3920(class_1802.POTATO, new class_1799(class_1802.BAKED_POTATO), 600));
    }

    private void add(class_1860<?> recipe) {
        recipes.computeIfAbsent(recipe.method_17716(), t -> new ArrayList<>()).add(recipe);
    }

    /** getAllMatches */
    @SuppressWarnings("unchecked")
    public <C extends class_1263, T extends class_1860<C>> List<T> method_17877(class_3956<T> type, C inventory, class_1937 world) {
        List<T> matches = new ArrayList<>();
        // Matches stay in insertion order, unlike Minecraft's getAllMatches, which sorts them by
        // the output's translation key.
        for (class_1860<?> r : recipes.getOrDefault(type, List.of())) {
            if (((T) r).method_8115(inventory, world)) matches.add((T) r);
        }
        return matches;
    }

    /** getFirstMatch */
    public <C extends class_1263, T extends class_1860<C>> Optional<T> method_8132(class_3956<T> type, C inventory, class_1937 world) {
        return method_17877(type, inventory, world).stream().findFirst();
    }
}
