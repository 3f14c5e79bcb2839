/*
 * Filters the stonecutter's recipe list per player. The player is captured from the player
 * inventory when the handler is constructed. The getAllMatches call in updateInput is wrapped so
 * that each match is kept only if its output passes the craft predicates in a context built for
 * that player. The player field must therefore be set before updateInput filters anything; the
 * RETURN injection on the three-argument constructor sets it. The result is a new ArrayList built
 * from the filtered stream, not the list the recipe manager returned.
 */
package mc.recraftors.predicator.mixin.actions.craft;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collector;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.PredicatorEarlyUtils;
import mc.recraftors.predicator.predicate.TextCondition;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3914;
import net.minecraft.class_3956;
import net.minecraft.class_3971;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3971.class)
public abstract class StoneCutterScreenHandlerMixin {
    @Shadow @Final private class_1937 field_17632;
    /**
     * Holds the player because the getAllMatches wrapper receives no player argument.
     */
    @Unique
    private class_1657 predicator$player;

    @Inject(
            method = "<init>(ILnet/minecraft/entity/player/PlayerInventory;Lnet/minecraft/screen/ScreenHandlerContext;)V",
            at = @At(
                    value = "RETURN"
            )
    )
    private void predicator$initUniqueInit(int syncId, class_1661 playerInventory, class_3914 context, CallbackInfo ci) {
        // Runs at RETURN, after the original constructor body, and takes the player from
        // field_7546 of the inventory argument.
        this.predicator$player = playerInventory.field_7546;
    }

    @WrapOperation(
            method = "updateInput",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/recipe/RecipeManager;getAllMatches(Lnet/minecraft/recipe/RecipeType;Lnet/minecraft/inventory/Inventory;Lnet/minecraft/world/World;)Ljava/util/List;"
            )
    )
    private <C extends class_1263, T extends class_1860<C>> List<T> predicator$updateRecipesHandlerWrapper(
            class_1863 instance,
            class_3956<T> type,
            C inventory,
            class_1937 level,
            Operation<List<T>> original
    ) {
        // On a non-server level the original list is returned without filtering.
        if (!(level instanceof class_3218 serverWorld)) return original.call(instance, type, inventory, level);
        // The original lookup runs once, and the filter then builds one context per recipe, so n
        // matches mean n predicate evaluations.
        List<T> recipes = original.call(instance, type, inventory, level);
        // Keeps only the recipes whose output passes the craft predicates for the player
        return recipes.stream().filter(
                r -> {
                    // For example, with three matching recipes where one output fails its
                    // predicates, the stonecutter lists only the other two.
                    class_1799 target = r.method_8110(level.method_30349()).method_7972();
                    class_8567 parameterSet = new class_8567.class_8568(serverWorld)
                            .method_51874(class_181.field_24424, this.predicator$player.method_19538())
                            .method_51874(class_181.field_1226, this.predicator$player)
                            .method_51874(TextCondition.entity_name, this.predicator$player.method_5476().getString())
                            .method_51874(class_181.field_1229, this.predicator$player.method_5998(class_1268.field_5808))
                            .method_51874(Predicator.crafting_stack, target)
                            .method_51875(Predicator.contextType);
                    class_47 context = new class_47.class_48(parameterSet).method_309(null);
                    return Predicator.checkItemOnCraftPredicates(serverWorld.method_8503(), target.method_7909(), context);
                }
        ).collect(Collector.<T, ArrayList<T>>of(ArrayList::new, ArrayList::add, PredicatorEarlyUtils::combineAdd,
                Collector.Characteristics.UNORDERED));
    }
}
