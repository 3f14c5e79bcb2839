/*
 * Gates cooking in furnace-type block entities on craft predicates, using the players who have the
 * furnace's screen open. The open and close hooks add and remove player UUIDs in a per-instance
 * set. The static tick wrapper reads a copy of that set through the PlayerAwareBlockEntity
 * interface and builds a predicate context for an interactor who is online. The original
 * acceptance check always runs first, so predicates can only narrow what the game already allows,
 * never widen it.
 */
package mc.recraftors.predicator.mixin.actions.craft;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.predicate.TextCondition;
import mc.recraftors.predicator.util.InventoryAccessor;
import mc.recraftors.predicator.util.PlayerAwareBlockEntity;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_47;
import net.minecraft.class_5455;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2609.class)
public abstract class AbstractFurnaceBlockEntityMixin implements PlayerAwareBlockEntity, InventoryAccessor {
    /**
     * Per-instance interactor set; as a HashSet it holds each UUID once, so a player opening twice
     * is stored once and one close removes them.
     */
    @Unique
    private final Set<UUID> predicator_interactors = new HashSet<>();

    @Override
    public void predicator_addInteractorUuid(UUID uuid) {
        this.predicator_interactors.add(uuid);
    }

    @Override
    public void predicator_removeInteractorUuid(UUID uuid) {
        this.predicator_interactors.remove(uuid);
    }

    @Override
    public Set<UUID> predicator_getInteractors() {
        // Returns an immutable snapshot, so the tick wrapper can loop over it while the open and
        // close hooks keep changing the live set.
        return Set.copyOf(this.predicator_interactors);
    }

    /** The furnace is its own inventory, so the block/furnace slots read it. */
    @Override
    public class_1263 predicator_getInventory() {
        // The cast relies on the runtime target class_2609 implementing class_1263, which this
        // abstract mixin class itself does not declare.
        return (class_1263) this;
    }

    // The player opening the furnace's screen becomes an interactor until the screen closes
    @Inject(method = "onOpen", at = @At("HEAD"))
    private void predicator$onOpenAddInteractor(class_1657 player, CallbackInfo ci) {
        this.predicator_addInteractorUuid(player.method_5667());
    }

    @Inject(method = "onClose", at = @At("HEAD"))
    private void predicator$onCloseRemoveInteractor(class_1657 player, CallbackInfo ci) {
        this.predicator_removeInteractorUuid(player.method_5667());
    }

    /**
     * Both canAcceptRecipeOutput calls in tick are wrapped: the one that lights fuel and the one
     * that cooks, so a furnace already lit checks too. A false return makes tick treat the output
     * as not acceptable.
     */
    @WrapOperation(
            method = "tick",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/block/entity/AbstractFurnaceBlockEntity;canAcceptRecipeOutput(Lnet/minecraft/registry/DynamicRegistryManager;Lnet/minecraft/recipe/Recipe;Lnet/minecraft/util/collection/DefaultedList;I)Z"
            )
    )
    private static boolean predicator$startCraftHandlerWrapper(
            class_5455 registryManager,
            @Nullable class_1860<?> recipe,
            class_2371<class_1799> slots,
            int count,
            Operation<Boolean> original,
            class_1937 level,
            class_2338 blockPos,
            class_2680 state,
            class_2609 blockEntity
    ) {
        // A refusal from the game is returned as is, so a predicate can never make an unacceptable
        // output acceptable.
        if (!original.call(registryManager, recipe, slots, count)) return false;
        // With no recipe there is no output item to test, so the original true stands.
        if (recipe == null) return true;
        // The level is cast to class_3218 without a check, so this path expects a server level.
        class_3218 world = (class_3218) level;
        MinecraftServer server = world.method_8503();
        class_1799 target = recipe.method_8110(world.method_30349());
        // Items with no craft condition skip the player lookup and context building, keeping the
        // original true.
        if (!Predicator.itemHasCraftCondition(server, target.method_7909())) return true;
        // The builder holds only the block state and the output stack here; the per-player
        // parameters are added inside the loop.
        class_8567.class_8568 builder = new class_8567.class_8568(world)
                .method_51874(class_181.field_1224, world.method_8320(blockPos))
                .method_51874(Predicator.crafting_stack, target);
        // Only the first interactor currently online is checked
        for (UUID uuid : ((PlayerAwareBlockEntity) blockEntity).predicator_getInteractors()) {
            class_3222 entity;
            // A UUID whose lookup returns null is skipped but stays in the set, so that player
            // counts again once back online.
            if ((entity = server.method_3760().method_14602(uuid)) == null) continue;
            builder.method_51874(class_181.field_1226, entity);
            builder.method_51874(TextCondition.entity_name, entity.method_5476().getString());
            builder.method_51874(class_181.field_24424, entity.method_19538());
            builder.method_51874(class_181.field_1229, entity.method_5998(class_1268.field_5808));
            class_47 context = new class_47.class_48(builder.method_51875(Predicator.contextType)).method_309(null);
            return Predicator.checkItemOnCraftPredicates(server, target.method_7909(), context);
        }
        // Reached when the set is empty or nobody in it is online, so a conditioned output is
        // refused. For example, a furnace that is only fed by automation and never opened never
        // cooks such an item.
        return false;
    }
}
