/*
 * Checks that parse maps each id of each constant, in its own case and in upper case, back to that
 * constant, with AlwaysTrue for unknown or null ids, then samples test on ints and doubles.
 */
package mc.recraftors.predicator.util;

import org.junit.jupiter.api.Test;

import static mc.recraftors.predicator.util.NumberComparisonOperator.*;
import static org.junit.jupiter.api.Assertions.*;

class NumberComparisonOperatorTest {
    @Test
    void parsesEveryIdIgnoringCase() {
        for (NumberComparisonOperator op : values()) {
            for (String id : op.ids) {
                assertSame(op, parse(id), id);
                assertSame(op, parse(id.toUpperCase()), id);
            }
        }
        assertSame(AlwaysTrue, parse("nope"));
        // A null id gives AlwaysTrue rather than an exception.
        assertSame(AlwaysTrue, parse(null));
    }

    @Test
    void compares() {
        assertTrue(parse(">").test(2, 1));
        assertFalse(parse("sup").test(1, 1));
        assertTrue(parse("inferior_to").test(1, 2));
        // An int and a double compare by value, 1 against 1.0.
        assertTrue(parse(">=").test(1, 1.0));
        assertTrue(parse("infequal").test(1, 1));
        assertFalse(parse("==").test(1, 1.5));
        // 7.5 is 3 times 2.5, so the remainder is 0; 7 by 2 leaves 1, and a zero divisor gives
        // false without throwing.
        assertTrue(parse("%").test(7.5, 2.5));
        assertFalse(parse("div").test(7, 2));
        assertFalse(parse("divisible_by").test(4, 0));
        assertTrue(parse("?").test(1, 99));
    }
}
