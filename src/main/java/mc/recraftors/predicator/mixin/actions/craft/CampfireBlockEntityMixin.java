/*
 * Cancels campfire insertions with a false return at the head of addItem, before any slot is
 * filled. This happens only when the cooked result has a craft condition and no user entity was
 * given.
 */
package mc.recraftors.predicator.mixin.actions.craft;

import java.util.Optional;

import mc.recraftors.predicator.Predicator;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3920;
import net.minecraft.class_3924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3924.class)
public abstract class CampfireBlockEntityMixin extends class_2586 {
    CampfireBlockEntityMixin(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    @Shadow
    public abstract Optional<class_3920> method_17502(class_1799 stack);

    // Conditioned outputs can't be cooked when no entity inserted the item
    @Inject(method = "addItem", at = @At("HEAD"), cancellable = true)
    private void predicator$addItemCraftChecker(class_1297 user, class_1799 stack, int cookTime, CallbackInfoReturnable<Boolean> cir) {
        // The recipe lookup runs on any level; the condition lookup below needs the level field to
        // be a class_3218.
        Optional<class_3920> optionalRecipe = this.method_17502(stack);
        if (optionalRecipe.isPresent() && this.field_11863 instanceof class_3218 world) {
            class_3920 recipe = optionalRecipe.get();
            if (Predicator.itemHasCraftCondition(world.method_8503(), recipe.method_8110(world.method_30349()).method_7909()) && user == null) {
                // With a non-null user addItem goes ahead here, and the player check is done by
                // the onUse wrapper in CampfireBlockMixin.
                cir.setReturnValue(false);
            }
        }
    }
}
