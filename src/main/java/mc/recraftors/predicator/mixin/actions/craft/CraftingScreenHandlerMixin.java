/*
 * Checks the crafting-table result against the craft predicates for the crafting player by
 * wrapping shouldCraftRecipe inside updateResult. The recipe output is computed and put into the
 * predicate context with the player, their position, their name and their method_5998 stack. The
 * original check is consulted only if the predicates pass, and its answer is then returned.
 */
package mc.recraftors.predicator.mixin.actions.craft;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.predicate.TextCondition;

import net.minecraft.class_1268;
import net.minecraft.class_1714;
import net.minecraft.class_1731;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1714.class)
public abstract class CraftingScreenHandlerMixin {
    @WrapOperation(
            method = "updateResult",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/inventory/CraftingResultInventory;shouldCraftRecipe(Lnet/minecraft/world/World;Lnet/minecraft/server/network/ServerPlayerEntity;Lnet/minecraft/recipe/Recipe;)Z"
            )
    )
    private static boolean predicator$craftShouldCraftHandlerWrapper(
            class_1731 instance,
            class_1937 level,
            class_3222 player,
            class_1860<?> recipe,
            Operation<Boolean> original
    ) {
        // On a non-server level the predicates are skipped and the original decides.
        if (!(level instanceof class_3218 world)) return original.call(instance, level, player, recipe);
        class_1799 target = recipe.method_8110(world.method_30349()).method_7972();
        class_8567 parameterSet = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, player.method_19538())
                .method_51874(class_181.field_1226, player)
                .method_51874(TextCondition.entity_name, player.method_5476().getString())
                .method_51874(class_181.field_1229, player.method_5998(class_1268.field_5808))
                .method_51874(Predicator.crafting_stack, target)
                .method_51875(Predicator.contextType);
        class_47 context = new class_47.class_48(parameterSet).method_309(null);
        // The predicates run before the original check, so when they fail the original is never
        // called.
        if (Predicator.checkItemOnCraftPredicates(world.method_8503(), target.method_7909(), context)) {
            return original.call(instance, level, player, recipe);
        }
        // Because the context is built per player, two players with the same grid can get
        // different results: one sees the output, while the other gets false and updateResult
        // treats the recipe as not to be crafted.
        return false;
    }
}
