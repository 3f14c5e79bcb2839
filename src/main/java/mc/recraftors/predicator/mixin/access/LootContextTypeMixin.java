/*
 * Adds an allow-all switch to class_176. Once predicator_allowAll is called on an instance, its
 * isAllowed result is forced to true, and its toString output gains a "*all" marker. The flag
 * starts false and nothing here clears it, so the change lasts for that instance.
 */
package mc.recraftors.predicator.mixin.access;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.Set;
import java.util.stream.Stream;

import mc.recraftors.predicator.util.LootContextTypeAllower;

import net.minecraft.class_169;
import net.minecraft.class_176;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_176.class)
public abstract class LootContextTypeMixin implements LootContextTypeAllower {
    @Unique
    boolean predicator_allow = false;

    @Shadow @Final private Set<class_169<?>> field_1216;

    @Override
    public class_176 predicator_allowAll() {
        predicator_allow = true;
        // The cast goes through Object because the compiler does not treat the mixin as a
        // class_176. It returns the same instance, so calls can be chained.
        return (class_176) (Object) this;
    }

    @Override
    public boolean predicator_allowsAll() {
        return predicator_allow;
    }

    /**
     * Runs at the head of toString and replaces the result only when the flag is set; otherwise
     * the original method runs as usual.
     */
    @Inject(method = "toString", at = @At("HEAD"), cancellable = true)
    private void predicator_allowAllToString(CallbackInfoReturnable<String> cir) {
        if (!(predicator_allow)) return;
        if (this.field_1216.isEmpty()) {
            cir.setReturnValue("[ *all ]");
            return;
        }
        // Lists each parameter's method_746 value followed by "*all", joined by commas; for
        // example, parameters a and b give "a, b, *all".
        cir.setReturnValue(
                String.join(", ",
                        Stream.concat(
                                field_1216.stream().map(lootContextParameter -> lootContextParameter.method_746().toString()),
                                Stream.of("*all")
                        ).toArray(String[]::new)
                )
        );
    }

    @ModifyReturnValue(at = @At("RETURN"), method = "isAllowed")
    private boolean predicator_applyAllowAll(boolean original) {
        // Applied to the original result, so an allow-all instance passes every check, and other
        // instances keep the original answer.
        return predicator_allow || original;
    }
}
