/*
 * Changes the target build method in two ways. The returned class_8567 is told which class_176 it
 * was built for. The Sets.difference call inside build gives an empty result when that class_176
 * reports predicator_allowsAll.
 */
package mc.recraftors.predicator.mixin.lifecycle;

import com.google.common.collect.Sets;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Set;

import mc.recraftors.predicator.util.ContextTypeAware;
import mc.recraftors.predicator.util.LootContextTypeAllower;

import net.minecraft.class_169;
import net.minecraft.class_176;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8567.class_8568.class)
public abstract class LootContextParameterSetBuilderMixin {
    /**
     * The cast needs class_8567 to implement ContextTypeAware at runtime, and running at RETURN
     * tags the finished object.
     */
    @Inject(method = "build", at = @At("RETURN"))
    private void predicator$buildContextTypeInjector(class_176 contextType, CallbackInfoReturnable<class_8567> cir) {
        ((ContextTypeAware) (Object) cir.getReturnValue()).predicator$setContextType(contextType);
    }

    // Reports no missing parameters when the context type allows all of them
    @WrapOperation(
            method = "build",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/google/common/collect/Sets;difference(Ljava/util/Set;Ljava/util/Set;)Lcom/google/common/collect/Sets$SetView;"
            )
    )
    private Sets.SetView<class_169<?>> predicator_applyAllowsAll(
            Set<class_169<?>> set1, Set<?> set2,
            Operation<Sets.SetView<class_169<?>>> original,
            class_176 contextType
    ) {
        // contextType is build's own argument, captured after the Operation parameter and cast to
        // LootContextTypeAllower.
        if (((LootContextTypeAllower) contextType).predicator_allowsAll()) {
            // The union of two empty sets is used because the wrapped call must return a
            // Sets.SetView, and this gives an empty view.
            return Sets.union(Set.of(), Set.of());
        } else {
            return original.call(set1, set2);
        }
    }
}
