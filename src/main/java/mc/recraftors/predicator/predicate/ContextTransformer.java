/*
 * Pairs a context parameter with a way to replace its value and a fallback for when it is absent;
 * defaulted makes both yield one fixed value.
 */
package mc.recraftors.predicator.predicate;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.class_169;

public record ContextTransformer<T>(class_169<T> parameter, UnaryOperator<T> transformer, Supplier<T> fallback) {
    public static <T> ContextTransformer<T> defaulted(class_169<T> parameter, T value) {
        return new ContextTransformer<>(parameter, t -> value, () -> value);
    }
}
