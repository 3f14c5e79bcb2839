/*
 * Wraps the addItem call inside the campfire block's onUse, so the using player is checked against
 * the craft predicates for the cooked result before the item goes in. The recipe Optional comes
 * from onUse's locals, and the player, level and block state come from its arguments. The campfire
 * entity instance is also put into the predicate context. When the predicates fail, addItem is
 * never called and false is returned. When they pass, the head injection in
 * CampfireBlockEntityMixin still runs inside addItem.
 */
package mc.recraftors.predicator.mixin.actions.craft;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.Optional;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.predicate.TextCondition;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3920;
import net.minecraft.class_3922;
import net.minecraft.class_3924;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3922.class)
public abstract class CampfireBlockMixin {
    @WrapOperation(
            method = "onUse",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/block/entity/CampfireBlockEntity;addItem(Lnet/minecraft/entity/Entity;Lnet/minecraft/item/ItemStack;I)Z"
            )
    )
    private boolean predicator$campfireCraftHandlerWrapper(
            class_3924 instance,
            class_1297 user,
            class_1799 stack,
            int cookTime,
            Operation<Boolean> original,
            @Local(argsOnly = true) class_2680 state,
            @Local(argsOnly = true) class_1937 level,
            @Local Optional<class_3920> optional,
            @Local(argsOnly = true) class_1657 player
    ) {
        // Without a matching recipe, or on a non-server level, the call goes through unchanged.
        if (optional.isEmpty() || !(level instanceof class_3218 world)) return original.call(instance, user, stack, cookTime);
        class_1799 target = optional.get().method_8110(world.method_30349()).method_7972();
        // The inserted stack goes under field_1229, the key that the screen handler wrappers fill
        // with the player's method_5998 stack, next to the block state, the campfire entity and
        // the output.
        class_8567 parameterSet = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, player.method_19538())
                .method_51874(class_181.field_1226, player)
                .method_51874(TextCondition.entity_name, player.method_5476().getString())
                .method_51874(class_181.field_1229, stack)
                .method_51874(class_181.field_1224, state)
                .method_51874(class_181.field_1228, instance)
                .method_51874(Predicator.crafting_stack, target)
                .method_51875(Predicator.contextType);
        class_47 context = new class_47.class_48(parameterSet).method_309(null);
        if (Predicator.checkItemOnCraftPredicates(world.method_8503(), target.method_7909(), context)) {
            return original.call(instance, user, stack, cookTime);
        }
        // On refusal addItem is skipped entirely, so the campfire entity's contents are not
        // touched.
        return false;
    }
}
