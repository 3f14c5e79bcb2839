/*
 * Adds to class_8567 two ways to rebuild itself through the class_8567.class_8568 builder: one
 * applies an optional transformer to a single parameter, the other swaps in a new class_3218. Both
 * copies keep the float field and every entry of both maps, then build with the class_176 stored
 * here. That class_176 is null until predicator$setContextType is called.
 */
package mc.recraftors.predicator.mixin.access;

import java.util.Map;
import java.util.Set;

import mc.recraftors.predicator.predicate.ContextTransformer;
import mc.recraftors.predicator.util.ContextParameterKeysGetter;
import mc.recraftors.predicator.util.ContextParameterSetDuplicator;
import mc.recraftors.predicator.util.ContextTypeAware;

import net.minecraft.class_169;
import net.minecraft.class_176;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_8567.class)
public abstract class LootContextParameterSetMixin implements ContextParameterSetDuplicator,
        ContextTypeAware, ContextParameterKeysGetter {
    @Shadow @Final private class_3218 field_44883;
    @Shadow @Final private float field_44886;
    @Shadow @Final private Map<class_169<?>, Object> field_44884;
    @Shadow public abstract boolean method_51865(class_169<?> contextParameter);
    @Shadow public abstract <T> T method_51867(class_169<T> contextParameter);
    @Shadow @Final private Map<class_2960, class_8567.class_49> field_44885;
    @Unique
    private class_176 predicator$contextType;

    @Override
    public <T> class_8567 predicator$duplicate(ContextTransformer<T> transformer) {
        var builder = new class_8567.class_8568(field_44883)
                .method_51871(field_44886);

        // Every existing parameter is copied before the transformer runs, so the transformed value
        // is added on top of the copied original for that key.
        field_44884.forEach((p,o) -> builder.method_51874(p, o));
        if (transformer != null) {
            // If the parameter is present, its current value goes through transformer(). Otherwise
            // fallback() supplies a value, and a null fallback leaves the parameter absent.
            if (this.method_51865(transformer.parameter())) {
                builder.method_51874(transformer.parameter(), transformer.transformer().apply(this.method_51867(transformer.parameter())));
            } else {
                T t = transformer.fallback().get();
                if (t != null) builder.method_51874(transformer.parameter(), t);
            }
        }
        // The second map is copied through method_51872 with no changes.
        field_44885.forEach(builder::method_51872);
        return builder.method_51875(this.predicator$getContextType());
    }

    @Override
    public class_8567 predicator$duplicateWithWorld(class_3218 newWorld) {
        // This is the same copy as predicator$duplicate, but with no transformer and with newWorld
        // in place of the original class_3218.
        var builder = new class_8567.class_8568(newWorld).method_51871(this.field_44886);
        field_44884.forEach((p,o) -> builder.method_51874(p, o));
        field_44885.forEach(builder::method_51872);
        return builder.method_51875(this.predicator$getContextType());
    }

    @Override
    public class_176 predicator$getContextType() {
        return this.predicator$contextType;
    }

    @Override
    public void predicator$setContextType(class_176 type) {
        this.predicator$contextType = type;
    }

    @Override
    public Set<class_169<?>> predicator_getParemeters() {
        // Returns the map's live key set view, not a copy.
        return this.field_44884.keySet();
    }
}
