/*
 * Adds craft predicates to the smithing result by wrapping the feature-enabled check on the output
 * stack inside updateResult. The shadowed world field decides whether predicates run, and the
 * player comes from the inherited field_22482 of class_4861. The stack being checked is the
 * smithing output itself, so it goes into the context as is, without method_7972. A false return
 * makes updateResult treat the output the same way as an item whose feature is disabled.
 */
package mc.recraftors.predicator.mixin.actions.craft;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.predicate.TextCondition;

import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3914;
import net.minecraft.class_3917;
import net.minecraft.class_47;
import net.minecraft.class_4861;
import net.minecraft.class_4862;
import net.minecraft.class_7699;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_4862.class)
public abstract class SmithingScreenHandlerMixin extends class_4861 {
    /**
     * The handler's world; predicates run only when it is a class_3218.
     */
    @Shadow @Final private class_1937 field_25385;

    /**
     * Needed only to satisfy the superclass constructor; a mixin's constructors are not merged
     * into the target class.
     */
    public SmithingScreenHandlerMixin(@Nullable class_3917<?> screenHandlerType, int syncId, class_1661 playerInventory, class_3914 screenHandlerContext) {
        super(screenHandlerType, syncId, playerInventory, screenHandlerContext);
    }

    @WrapOperation(
            method = "updateResult",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/item/ItemStack;isItemEnabled(Lnet/minecraft/resource/featuretoggle/FeatureSet;)Z"
            )
    )
    private boolean predicator$smithingEnabledCraftHandlerWrapper(
            class_1799 target,
            class_7699 enabledFeatures,
            Operation<Boolean> original
    ) {
        // The feature check runs first, so a disabled item is refused without evaluating any
        // predicate.
        boolean enabled = original.call(target, enabledFeatures);
        if (!enabled) return false;
        // On a non-server level the enabled result stands as true.
        if (!(this.field_25385 instanceof class_3218 world)) return true;
        class_8567 parameterSet = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, this.field_22482.method_19538())
                .method_51874(class_181.field_1226, this.field_22482)
                .method_51874(TextCondition.entity_name, this.field_22482.method_5476().getString())
                .method_51874(class_181.field_1229, this.field_22482.method_5998(class_1268.field_5808))
                .method_51874(Predicator.crafting_stack, target)
                .method_51875(Predicator.contextType);
        class_47 context = new class_47.class_48(parameterSet).method_309(null);
        // The predicate result replaces the true from the feature check. For example, an enabled
        // output whose predicates fail yields false.
        return Predicator.checkItemOnCraftPredicates(world.method_8503(), target.method_7909(), context);
    }
}
