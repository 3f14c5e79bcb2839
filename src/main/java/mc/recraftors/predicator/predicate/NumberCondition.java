/*
 * Pairs a number provider with a comparison operator, so that a value supplied by the caller can
 * be compared against a number computed from the context. SingleNumberCondition is the concrete
 * form, and its Serializer maps it to the number and operator JSON keys.
 */
package mc.recraftors.predicator.predicate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import mc.recraftors.predicator.util.NumberComparisonOperator;

import net.minecraft.class_3518;
import net.minecraft.class_44;
import net.minecraft.class_47;
import net.minecraft.class_5335;
import net.minecraft.class_5658;

public abstract class NumberCondition {
    protected final class_5658 internalProvider;
    protected final NumberComparisonOperator comparator;

    protected NumberCondition(class_5658 internalProvider, NumberComparisonOperator comparator) {
        this.internalProvider = internalProvider;
        this.comparator = comparator;
    }

    public static class SingleNumberCondition extends NumberCondition {
        /**
         * Passes for any input, since AlwaysTrue ignores the provider built from 0. The Serializer
         * has no special case for it, so it writes both keys like any other instance.
         */
        public static final SingleNumberCondition ANY = new SingleNumberCondition(class_44.method_32448(0), NumberComparisonOperator.AlwaysTrue);

        protected SingleNumberCondition(class_5658 internalProvider, NumberComparisonOperator comparator) {
            super(internalProvider, comparator);
        }

        /**
         * Evaluates the provider against ctx first, then passes that result as the operator's
         * first argument and compareTo as the second.
         */
        public boolean test(class_47 ctx, Number compareTo) {
            return this.comparator.test(this.internalProvider.method_32454(ctx), compareTo);
        }

        public static class Serializer implements class_5335<SingleNumberCondition> {

            @Override
            public void method_516(JsonObject json, SingleNumberCondition object, JsonSerializationContext context) {
                json.add("number", context.serialize(object.internalProvider));
                json.add("operator", context.serialize(object.comparator));
            }

            @Override
            public SingleNumberCondition method_517(JsonObject json, JsonDeserializationContext context) {
                return new SingleNumberCondition(class_3518.method_15272(json, "number", context, class_5658.class),
                        class_3518.method_15272(json, "operator", context, NumberComparisonOperator.class));
            }
        }
    }
}
