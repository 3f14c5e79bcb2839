package mc.recraftors.predicator.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.function.BiPredicate;

/**
 * Represents an operator comparing two {@link Number}s
 */
public enum NumberComparisonOperator {
    /**
     * Tests if {@code n1} is superior to {@code n2}
     */
    Superior(NumberComparisonOperator::isSup, ">", "sup", "superior_to"),
    /**
     * Tests if {@code n1} is inferior to {@code n2}
     */
    Inferior(NumberComparisonOperator::isInf, "<", "inf", "inferior_to"),
    /**
     * Tests if {@code n1} is superior or equal to {@code n2}
     */
    SuperiorOrEqual(NumberComparisonOperator::isSupE, ">=", "supequal", "superior_or_equal_to"),
    /**
     * Tests if {@code n1} is inferior or equal to {@code n2}
     */
    InferiorOrEqual(NumberComparisonOperator::isInfE, "<=", "infequal", "inferior_or_equal_to"),
    /**
     * Tests if {@code n1} is equal to {@code n2}
     */
    Equals(NumberComparisonOperator::isEq, "==", "equal", "equal_to"),
    /**
     * Tests if {@code n1} is divisible by {@code n2}
     */
    Divisible(NumberComparisonOperator::isDiv, "%", "div", "divisible_by"),
    /**
     * Always tests {@code true}
     */
    AlwaysTrue((n1, n2) -> true, "*", "true", "always_true");

    /**
     * ids[0] is the id written on serialization; the rest are only accepted when parsing.
     */
    final BiPredicate<Number, Number> operator;
    final String[] ids;

    /**
     * do not use
     * @param operator test function
     * @param fId first id (id to serialize as)
     * @param ids ids
     */
    NumberComparisonOperator(BiPredicate<Number, Number> operator, String fId, String... ids) {
        this.operator = operator;
        // For example, Superior stores ids {">", "sup", "superior_to"}.
        String[] fIds = new String[ids.length + 1];
        fIds[0] = fId;
        System.arraycopy(ids, 0, fIds, 1, ids.length);
        this.ids = fIds;
    }

    /**
     * Tests this operator on the two given values
     * @param n1 first value
     * @param n2 second value
     * @return {@code true} if the operator succeeds for the given values
     */
    public boolean test(Number n1, Number n2) {
        return this.operator.test(n1, n2);
    }

    private static boolean isSup(Number t, Number u) {
        // All comparisons go through double, so longs above 2^53 can lose precision and compare as
        // equal.
        return t.doubleValue() > u.doubleValue();
    }

    private static boolean isInf(Number t, Number u) {
        return t.doubleValue() < u.doubleValue();
    }

    private static boolean isSupE(Number t, Number u) {
        return t.doubleValue() >= u.doubleValue();
    }

    private static boolean isInfE(Number t, Number u) {
        return t.doubleValue() <= u.doubleValue();
    }

    private static boolean isEq(Number t, Number u) {
        return t.doubleValue() == u.doubleValue();
    }

    private static boolean isDiv(Number t, Number u) {
        // A zero divisor gives NaN, so this tests false. Fractions work too: 7.5 divisible by 2.5
        // is true.
        return (t.doubleValue() % u.doubleValue()) == 0;
    }

    /**
     * Parses a string into an operator.
     * @param s string
     * @return specified operator ({@link #AlwaysTrue} if none)
     */
    public static NumberComparisonOperator parse(String s) {
        // Matching ignores case, and the first match in declaration order wins. Unknown or null
        // input falls through to AlwaysTrue.
        for (NumberComparisonOperator n : values()) {
            for (String id : n.ids) {
                if (id.equalsIgnoreCase(s)) {
                    return n;
                }
            }
        }
        return AlwaysTrue;
    }

    /**
     * Serializes an operator as its first id and parses it from any of its ids.
     */
    public static final TypeAdapter<NumberComparisonOperator> TYPE_ADAPTER = new TypeAdapter<>() {
        @Override
        public void write(JsonWriter out, NumberComparisonOperator value) throws IOException {
            out.value(value.ids[0]);
        }

        @Override
        public NumberComparisonOperator read(JsonReader in) throws IOException {
            // An unrecognised string reads as AlwaysTrue rather than failing.
            return parse(in.nextString());
        }
    };
}
