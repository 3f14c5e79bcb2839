/*
 * Singleton two-way map between slot ids and entries, plus providers that build entries for ids
 * not yet registered. register keeps the first entry per id. getEntry falls back to a provider
 * whose predicate matches and registers its result under the requested id, so the next lookup hits
 * the map. getKey serves serialization by mapping an entry back to its id. bootstrap touches
 * VanillaSlots, and TravelersBackpackSlots when that mod is loaded, so their static setup runs.
 */
package mc.recraftors.predicator.slot;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import mc.recraftors.predicator.PredicatorEarlyUtils;

import net.minecraft.class_2960;

public final class SlotRegistry {
    private static final SlotRegistry singleton = new SlotRegistry();
    private final Map<class_2960, SlotEntry> inner = new HashMap<>();
    private final Map<SlotEntry, class_2960> reversed = new HashMap<>();
    /**
     * A HashSet does not keep insertion order, so when several predicates match one id, which
     * provider getEntry uses is not fixed.
     */
    private final Set<EntryProvider> providers = new HashSet<>();

    public static SlotRegistry getInstance() {
        return singleton;
    }

    private SlotRegistry() {}//prevent instantiation

    /**
     *
     * @return an existing entry if already registered, given entry otherwise
     */
    public SlotEntry register(class_2960 id, SlotEntry entry) {
        Objects.requireNonNull(id);
        Objects.requireNonNull(entry);
        // The first entry registered for an id wins, and the rejected entry is not added to
        // reversed.
        if (inner.containsKey(id)) return inner.get(id);
        inner.put(id, entry);
        // If one entry is registered under several ids, reversed keeps the last one. A provider
        // entry also stored under a non-canonical key is then serialized as that key.
        reversed.put(entry, id);
        return entry;
    }

    public boolean unregister(class_2960 id, SlotEntry entry) {
        Objects.requireNonNull(id);
        Objects.requireNonNull(entry);
        if (!inner.containsKey(id) || !reversed.containsKey(entry)) return false;
        // Removes only a pair that both maps still agree on. A stale pair, such as an id since
        // mapped to another entry, returns false and leaves both maps unchanged.
        if (inner.get(id) != entry || !reversed.get(entry).equals(id)) return false;
        inner.remove(id);
        reversed.remove(entry);
        return true;
    }

    /**
     * @return a handle to pass to {@link #unregisterProvider(Object)}
     */
    public Object registerProvider(Predicate<class_2960> predicate, Function<class_2960, SlotEntry> function) {
        EntryProvider provider = new EntryProvider(predicate, function);
        providers.add(provider);
        return provider;
    }

    public boolean unregisterProvider(Object provider) {
        // Only the handle returned by registerProvider matches here.
        return providers.remove(provider);
    }

    public Optional<SlotEntry> getEntry(class_2960 id) {
        // A provider function that returns null makes the Optional empty, so nothing is registered
        // and the lookup reports no entry.
        return Optional.ofNullable(inner.get(id))
                .or(() -> providers.stream()
                        .filter(provider -> provider.predicate.test(id))
                        .findFirst().map(provider -> provider.function.apply(id))
                        .map(entry -> this.register(id, entry))
                );
    }

    public boolean hasEntry(class_2960 id) {
        // Checks only the map, so an id that a provider could still build reports false.
        return inner.containsKey(id);
    }

    public Optional<class_2960> getKey(SlotEntry entry) {
        return Optional.ofNullable(reversed.get(entry));
    }

    public static void bootstrap() {
        VanillaSlots.bootstrap();
        // TravelersBackpackSlots uses that mod's classes, so it is initialized only when the mod
        // is present.
        if (PredicatorEarlyUtils.isModLoaded("travelersbackpack")) {
            TravelersBackpackSlots.bootstrap();
        }
    }

    private record EntryProvider(Predicate<class_2960> predicate, Function<class_2960, SlotEntry> function) {
    }
}
