/*
 * Defines number providers that fold a list of sub-providers with one arithmetic operation, and
 * providers that derive a number from a string parameter of the context. Each concrete class
 * returns one of the static type objects from method_365, and each type wraps that class's
 * serializer. bootstrap registers the types under ids, some of which differ from the field names.
 * The two abstract Serializer classes fix the shared JSON shape, either the terms array or the
 * target key, and leave extra keys to the subclasses' serialize and create hooks.
 */
package mc.recraftors.predicator.predicate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Optional;
import java.util.function.BinaryOperator;

import mc.recraftors.predicator.Predicator;

import net.minecraft.class_169;
import net.minecraft.class_2378;
import net.minecraft.class_3518;
import net.minecraft.class_47;
import net.minecraft.class_5335;
import net.minecraft.class_5657;
import net.minecraft.class_5658;
import net.minecraft.class_7923;

public class NumberProviders {
    public static final class_5657 sum = new class_5657(new SumNumberProvider.SumSerializer());
    public static final class_5657 subtraction = new class_5657(new SubtractionNumberProvider.SubtractionSerializer());
    public static final class_5657 factor = new class_5657(new FactorNumberProvider.FactorSerializer());
    public static final class_5657 division = new class_5657(new DivisionNumberProvider.DivisionSerializer());
    public static final class_5657 text_index_of = new class_5657(new IndexOfNumberProvider.IndexOfSerializer());
    public static final class_5657 text_occurrences = new class_5657(new OccurrencesNumberProvider.OccurrencesSerializer());

    public static abstract class OperationBasedNumberProvider implements class_5658 {
        /**
         * Applied in array order, which matters for subtraction and division.
         */
        protected final class_5658[] terms;
        protected final BinaryOperator<Float> operator;
        /**
         * Starting value used when baseProvider is null. The provider-taking constructor sets it
         * to 0 and leaves it unused.
         */
        protected final float base;
        /**
         * When set, it replaces base as the starting value; only subtraction and division supply
         * one.
         */
        protected final class_5658 baseProvider;

        protected OperationBasedNumberProvider(class_5658[] terms, BinaryOperator<Float> operator, float base) {
            this.terms = terms;
            this.operator = operator;
            this.base = base;
            this.baseProvider = null;
        }

        protected OperationBasedNumberProvider(class_5658[] terms, BinaryOperator<Float> operator, class_5658 baseProvider) {
            this.terms = terms;
            this.operator = operator;
            this.base = 0f;
            this.baseProvider = baseProvider;
        }

        /**
         * Left fold over terms from the starting value. For terms [2, 3], sum gives 0 + 2 + 3 = 5,
         * subtraction from 10 gives 10 - 2 - 3 = 5, multiplication gives 1 * 2 * 3 = 6, and
         * division from 12 gives 12 / 2 / 3 = 2. With no terms, the starting value is returned
         * unchanged.
         */
        @Override
        public final float method_32454(class_47 context) {
            // The base provider is evaluated once, before any term, against the same context.
            float f = this.baseProvider == null ? this.base : this.baseProvider.method_32454(context);
            for (class_5658 term : this.terms) {
                f = this.operator.apply(f, term.method_32454(context));
            }
            return f;
        }

        protected static abstract class Serializer<T extends OperationBasedNumberProvider> implements class_5335<T> {

            @Override
            public final void method_516(JsonObject json, T object, JsonSerializationContext context) {
                // Subclass keys are written first, then terms as an array of providers.
                this.serialize(json, object, context);
                json.add("terms", context.serialize(object.terms, class_5658[].class));
            }

            abstract void serialize(JsonObject json, T object, JsonSerializationContext context);

            @Override
            public final T method_517(JsonObject json, JsonDeserializationContext context) {
                // Terms are read here for every subclass, and create receives the whole object so
                // it can read extra keys such as from.
                return this.create(class_3518.method_15272(json, "terms", context, class_5658[].class), json, context);
            }

            abstract T create(class_5658[] terms, JsonObject json, JsonDeserializationContext context);
        }
    }

    public static class SumNumberProvider extends OperationBasedNumberProvider {
        public SumNumberProvider(class_5658[] terms) {
            // Uses the constructor without a base provider, so baseProvider is null and the fold
            // starts at 0.
            super(terms, Float::sum, 0f);
        }

        @Override
        public class_5657 method_365() {
            return sum;
        }

        static class SumSerializer extends Serializer<SumNumberProvider> {

            @Override
            void serialize(JsonObject json, SumNumberProvider object, JsonSerializationContext context) {}

            @Override
            SumNumberProvider create(class_5658[] terms, JsonObject json, JsonDeserializationContext context) {
                return new SumNumberProvider(terms);
            }
        }
    }

    public static class SubtractionNumberProvider extends OperationBasedNumberProvider {
        public SubtractionNumberProvider(class_5658[] terms, class_5658 from) {
            // from is the base provider, so it is the minuend and every term is subtracted from it
            // in turn.
            super(terms, (f1, f2) -> f1 - f2, from);
        }

        @Override
        public class_5657 method_365() {
            return subtraction;
        }

        static class SubtractionSerializer extends Serializer<SubtractionNumberProvider> {

            @Override
            void serialize(JsonObject json, SubtractionNumberProvider object, JsonSerializationContext context) {
                // The only extra key; the base serializer adds terms after it.
                json.add("from", context.serialize(object.baseProvider));
            }

            @Override
            SubtractionNumberProvider create(class_5658[] terms, JsonObject json, JsonDeserializationContext context) {
                return new SubtractionNumberProvider(terms, class_3518.method_15272(json, "from", context, class_5658.class));
            }
        }
    }

    public static class FactorNumberProvider extends OperationBasedNumberProvider {
        public FactorNumberProvider(class_5658[] terms) {
            // Starts at 1, so an empty term list yields 1, the identity for multiplication.
            super(terms, (f1, f2) -> f1 * f2, 1f);
        }

        @Override
        public class_5657 method_365() {
            return factor;
        }

        public static class FactorSerializer extends Serializer<FactorNumberProvider> {

            @Override
            void serialize(JsonObject json, FactorNumberProvider object, JsonSerializationContext context) {}

            @Override
            FactorNumberProvider create(class_5658[] terms, JsonObject json, JsonDeserializationContext context) {
                return new FactorNumberProvider(terms);
            }
        }
    }


    public static class DivisionNumberProvider extends OperationBasedNumberProvider {
        public DivisionNumberProvider(class_5658[] terms, class_5658 from) {
            // Float division does not throw: a zero term yields an infinity, or NaN when the
            // running value is also zero.
            super(terms, (f1, f2) -> f1 / f2, from);
        }

        @Override
        public class_5657 method_365() {
            return division;
        }

        public static class DivisionSerializer extends Serializer<DivisionNumberProvider> {

            @Override
            void serialize(JsonObject json, DivisionNumberProvider object, JsonSerializationContext context) {
                json.add("from", context.serialize(object.baseProvider));
            }

            @Override
            DivisionNumberProvider create(class_5658[] terms, JsonObject json, JsonDeserializationContext context) {
                return new DivisionNumberProvider(terms, class_3518.method_15272(json, "from", context, class_5658.class));
            }
        }
    }

    public static abstract class TextBasedNumberProvider implements class_5658 {
        /**
         * Context parameter that holds the string to inspect. It is written under the target key
         * as its method_746 value.
         */
        protected final class_169<String> target;

        protected TextBasedNumberProvider(class_169<String> target) {
            this.target = target;
        }

        public static abstract class Serializer<T extends TextBasedNumberProvider> implements class_5335<T> {

            @Override
            public final void method_516(JsonObject json, T object, JsonSerializationContext context) {
                this.serialize(json, object, context);
                json.addProperty("target", object.target.method_746().toString());
            }

            abstract void serialize(JsonObject json, T object, JsonSerializationContext context);

            @Override
            public final T method_517(JsonObject json, JsonDeserializationContext context) {
                // The target is read through TextCondition.getTarget; when that returns an empty
                // Optional, orElseThrow throws NoSuchElementException and loading fails.
                return this.create(TextCondition.getTarget(json).orElseThrow(), json, context);
            }

            abstract T create(class_169<String> target, JsonObject json, JsonDeserializationContext context);
        }
    }

    public static final class IndexOfNumberProvider extends TextBasedNumberProvider {
        private final String seek;

        public IndexOfNumberProvider(class_169<String> target, String seek) {
            super(target);
            this.seek = seek;
        }

        @Override
        public float method_32454(class_47 context) {
            // Returns the position of seek in the string, so "hello" with seek "l" gives 2. The
            // result is -1 both when seek is not in the string and when the context lacks the
            // parameter.
            return Optional.ofNullable(context.<String>method_296(this.target)).map(s -> s.indexOf(this.seek)).orElse(-1);
        }

        @Override
        public class_5657 method_365() {
            return text_index_of;
        }

        static class IndexOfSerializer extends TextBasedNumberProvider.Serializer<IndexOfNumberProvider> {

            @Override
            IndexOfNumberProvider create(class_169<String> target, JsonObject json, JsonDeserializationContext context) {
                // seek is required: when the key is missing, getAsJsonPrimitive yields null and
                // getAsString then throws a NullPointerException.
                return new IndexOfNumberProvider(target, json.getAsJsonPrimitive("seek").getAsString());
            }

            @Override
            void serialize(JsonObject json, IndexOfNumberProvider object, JsonSerializationContext context) {
                json.addProperty("seek", object.seek);
            }
        }
    }

    public static final class OccurrencesNumberProvider extends TextBasedNumberProvider {
        private final String seek;

        public OccurrencesNumberProvider(class_169<String> target, String seek) {
            super(target);
            this.seek = seek;
        }

        @Override
        public float method_32454(class_47 context) {
            String s = context.method_296(this.target);
            // A context without the string parameter counts as zero occurrences.
            if (s == null) return 0f;
            int i = 0;
            int j = 0;
            // Counts non-overlapping matches, because each search restarts after the previous
            // match. For example, "aaaa" with seek "aa" gives 2 and "abab" with seek "ab" gives 2.
            // The loop ends once no match remains or the remaining text is empty. An empty seek
            // matches once per character, since each search skips at least one character.
            while (j < s.length()) {
                j = s.indexOf(this.seek);
                if (j == -1) break;
                // skip past the match so the next search finds the following occurrence
                s = s.substring(j + Math.max(this.seek.length(), 1));
                // Resetting j keeps the loop going while text remains, since the next search runs
                // on the shortened string.
                j = 0;
                i++;
            }
            // The int count is returned as a float, as method_32454 requires.
            return i;
        }

        @Override
        public class_5657 method_365() {
            return text_occurrences;
        }

        static class OccurrencesSerializer extends TextBasedNumberProvider.Serializer<OccurrencesNumberProvider> {

            @Override
            OccurrencesNumberProvider create(class_169<String> target, JsonObject json, JsonDeserializationContext context) {
                return new OccurrencesNumberProvider(target, json.getAsJsonPrimitive("seek").getAsString());
            }

            @Override
            void serialize(JsonObject json, OccurrencesNumberProvider object, JsonSerializationContext context) {
                json.addProperty("seek", object.seek);
            }
        }
    }


    private static void register(String s, class_5657 type) {
        // All providers go into the field_41136 registry under ids namespaced by Predicator.id.
        class_2378.method_10230(class_7923.field_41136, Predicator.id(s), type);
    }

    /**
     * The registered ids are subtract, multiply and divide for the subtraction, factor and
     * division types, so JSON must use those names.
     */
    public static void bootstrap() {
        register("sum", sum);
        register("subtract", subtraction);
        register("multiply", factor);
        register("divide", division);
        register("text_index_of", text_index_of);
        register("text_occurrences", text_occurrences);
    }
}
