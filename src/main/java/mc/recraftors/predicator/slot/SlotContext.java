/*
 * Describes where a slot lookup reads from: an entity, a class_1703, a block entity, an inventory
 * and a class_1304. Any of these may be null. Each single-source factory subclasses
 * NullSlotContext, so every getter it does not override returns null, while `of` sets all five
 * directly. Most overridden getters compute their value on each call instead of storing it, so
 * they reflect the source's current state. Slot entry providers call these getters and must handle
 * a null result.
 */
package mc.recraftors.predicator.slot;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1496;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_2586;

/**
 * Each getter may return null, depending on which factory built the context, so callers check
 * before use.
 */
public interface SlotContext {
    //SECTION fields

    /// uses {@link #ofEntity}, {@link #ofPlayer}, {@link #ofHorseEntity}, {@link #ofBlockEntity}
    class_1297 getEntity();

    /// uses {@link #ofPlayer}, {@link #ofBlockEntity}, {@link #ofScreenInventory}
    class_1703 getScreen();

    /// uses {@link #ofBlockEntity}
    class_2586 getBlockEntity();

    /// uses {@link #ofInventory}, {@link #ofInventoryAccessor}, {@link #ofPlayer},
    /// {@link #ofHorseEntity}, {@link #ofScreenInventory}
    class_1263 getInventory();

    /// ignored for now
    class_1304 getSlot();

    //SECTION constructors

    abstract class NullSlotContext implements SlotContext {
        /**
         * Every getter here returns null, and the class is abstract, so a factory overrides only
         * what its source supplies.
         */
        @Override
        public class_1297 getEntity() {
            return null;
        }

        @Override
        public class_1703 getScreen() {
            return null;
        }

        @Override
        public class_2586 getBlockEntity() {
            return null;
        }

        @Override
        public class_1263 getInventory() {
            return null;
        }

        @Override
        public class_1304 getSlot() {
            return null; // ignored for now
        }
    }

    /// sets {@link #getEntity()} as {@code entity}
    static SlotContext ofEntity(class_1297 entity) {
        // Checking at construction makes a null argument fail here with NullPointerException, not
        // later inside a provider.
        java.util.Objects.requireNonNull(entity);
        return new NullSlotContext() {
            @Override
            public class_1297 getEntity() {
                return entity;
            }
        };
    }

    /// sets {@link #getEntity()} as {@code player}, {@link #getScreen()}
    /// as {@code player.field_7512} and {@link #getInventory()} as {@code player.getInventory()}
    static SlotContext ofPlayer(class_1657 player) {
        java.util.Objects.requireNonNull(player);
        return new NullSlotContext() {
            @Override
            public class_1297 getEntity() {
                return player;
            }

            @Override
            public class_1703 getScreen() {
                // Read on each call, not captured at construction, so it follows later changes to
                // the player's field_7512.
                return player.field_7512;
            }

            @Override
            public class_1263 getInventory() {
                return player.method_31548();
            }
        };
    }

    /// sets {@link #getEntity()} as {@code horse}
    /// and {@link #getInventory()} as {@code horse.predicator_getInventory()}
    static SlotContext ofHorseEntity(class_1496 horse) {
        java.util.Objects.requireNonNull(horse);
        return new NullSlotContext() {
            @Override
            public class_1297 getEntity() {
                return horse;
            }

            @Override
            public class_1263 getInventory() {
                // The cast is done on each call; a horse that does not implement InventoryAccessor
                // throws ClassCastException here.
                return ((mc.recraftors.predicator.util.InventoryAccessor) horse).predicator_getInventory();
            }
        };
    }

    /// sets {@link #getBlockEntity()} as {@code blockEntity},
    /// and {@link #getEntity()} and {@link #getScreen()} from the first interacting player found in its world
    static SlotContext ofBlockEntity(class_2586 blockEntity) {
        java.util.Objects.requireNonNull(blockEntity);
        return new NullSlotContext() {
            @Override
            public class_1297 getEntity() {
                // Walks the interactor UUIDs in order and looks each up through method_18470 in
                // the block entity's world. It skips UUIDs that give null, or all of them when
                // method_10997 returns null, and returns the first match. An empty interactor set
                // gives null.
                if (blockEntity instanceof mc.recraftors.predicator.util.PlayerAwareBlockEntity aware) {
                    return aware.predicator_getInteractors().stream()
                            .map(uuid -> Optional.ofNullable(blockEntity.method_10997())
                                    .map(world -> world.method_18470(uuid)).orElse(null))
                            .filter(Objects::nonNull).findFirst().orElse(null);
                }
                return null;
            }

            @Override
            public class_1703 getScreen() {
                // Repeats the lookup in getEntity independently, then reads that player's
                // field_7512. The two getters can disagree if the interactors change between
                // calls.
                if (blockEntity instanceof mc.recraftors.predicator.util.PlayerAwareBlockEntity aware) {
                    return aware.predicator_getInteractors().stream()
                            .map(uuid -> Optional.ofNullable(blockEntity.method_10997())
                                    .map(world -> world.method_18470(uuid)).orElse(null))
                            .filter(Objects::nonNull).findFirst()
                            .map(player -> player.field_7512).orElse(null);
                }
                return null;
            }

            @Override
            public class_2586 getBlockEntity() {
                return blockEntity;
            }
        };
    }

    /// sets {@link #getInventory()} as {@code inventory}
    static SlotContext ofInventory(class_1263 inventory) {
        java.util.Objects.requireNonNull(inventory);
        return new NullSlotContext() {
            @Override
            public class_1263 getInventory() {
                return inventory;
            }
        };
    }

    /// sets {@link #getInventory()} as {@code accessor.predicator_getInventory()}
    static SlotContext ofInventoryAccessor(mc.recraftors.predicator.util.InventoryAccessor accessor) {
        java.util.Objects.requireNonNull(accessor);
        return new NullSlotContext() {
            @Override
            public class_1263 getInventory() {
                // Asks the accessor on every call, so the result follows whatever inventory it
                // currently exposes.
                return accessor.predicator_getInventory();
            }
        };
    }
    
    /// supplies inventory by applying {@code inventoryProvider} with {@code screen} as {@link #getInventory()}
    static <T extends class_1703> SlotContext ofScreenInventory(T screen, Function<T, class_1263> inventoryProvider) {
        java.util.Objects.requireNonNull(screen);
        java.util.Objects.requireNonNull(inventoryProvider);
        return new NullSlotContext() {
            @Override
            public class_1703 getScreen() {
                return screen;
            }

            @Override
            public class_1263 getInventory() {
                // The provider runs on each call with no caching; a null it returns is passed
                // through.
                return inventoryProvider.apply(screen);
            }
        };
    }

    /**
     * Unlike the other factories it checks nothing, so any argument, including slot, may be null
     * and is returned as given.
     */
    static SlotContext of(
            class_1297 entity,
            class_1703 screen,
            class_2586 blockEntity,
            class_1263 inventory,
            class_1304 slot
    ) {
        return new SlotContext() {
            @Override
            public class_1297 getEntity() {
                return entity;
            }

            @Override
            public class_1703 getScreen() {
                return screen;
            }

            @Override
            public class_2586 getBlockEntity() {
                return blockEntity;
            }

            @Override
            public class_1263 getInventory() {
                return inventory;
            }

            @Override
            public class_1304 getSlot() {
                return slot;
            }
        };
    }
}
