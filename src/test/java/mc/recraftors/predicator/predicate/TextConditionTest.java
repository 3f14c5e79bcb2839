/*
 * Tests the predicator:text condition three ways: named conditions from the test data pack run
 * against text parameters through Conds.test, conditions parsed straight from JSON with the game's
 * Gson, and the type and target registries. Text reaches a condition only through the context
 * parameter its target names, so the wrong parameter fails even when the text would match.
 * registration() adds the type cond:always and the target cond:line, which stay registered for the
 * rest of the JVM. Its refused registrations leave existing entries in place.
 */
package mc.recraftors.predicator.predicate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.mojang.brigadier.context.CommandContext;

import java.time.Duration;
import java.util.List;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.TestHost;

import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5270;
import net.minecraft.class_5335;
import net.minecraft.class_5341;

import org.junit.jupiter.api.Test;

import static mc.recraftors.predicator.predicate.Conds.ctx;
import static mc.recraftors.predicator.predicate.TextCondition.*;
import static org.junit.jupiter.api.Assertions.*;

class TextConditionTest {
    private static final class_3218 W = TestHost.server().method_30002();

    private static boolean test(String name, Object... params) {
        return Conds.test(name, W, params);
    }

    private static class_5341 parse(String json) {
        // Builds the game's Gson from class_5270.method_27860; fromJson reads leniently, which is
        // why the tests can write JSON with single quotes.
        return class_5270.method_27860().create().fromJson(json, class_5341.class);
    }

    @Test
    void anyStartsEndsEquals() {
        assertTrue(test("cond_all"));
        assertTrue(test("cond_text_starts", message, "hello World"));
        assertFalse(test("cond_text_starts", message, "say hello"));
        // With no message parameter the condition fails rather than throwing.
        assertFalse(test("cond_text_starts"));
        assertTrue(test("cond_text_ends", entity_name, "Big Bob"));
        // Matching is case-sensitive: "Big BOB" fails where "Big Bob" passes.
        assertFalse(test("cond_text_ends", entity_name, "Big BOB"));
        // The same text under message fails, since this condition reads entity_name.
        assertFalse(test("cond_text_ends", message, "Big Bob"));
        assertTrue(test("cond_text_equals", command, "SAY"));
        assertFalse(test("cond_text_equals", command, "says"));
    }

    @Test
    void containsLengthRegex() {
        // "aa" at least 1+1 times, overlapping matches counted
        assertTrue(test("cond_text_contains", full_command, "say aaa"));
        assertFalse(test("cond_text_contains", full_command, "say aa a"));
        // length between 2 and 2 times the non-overlapping occurrences of "aa"
        assertTrue(test("cond_text_length", message, "aaaa"));
        assertFalse(test("cond_text_length", message, "aaa"));
        assertFalse(test("cond_text_length", message, "aaXaa"));
        // an empty seek counts one occurrence per character
        assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(10), () -> test("cond_text_length_chars", message, "abc")));
        assertTrue(test("cond_text_regex", entity_name, "Alex"));
        // A different case or one extra character fails.
        assertFalse(test("cond_text_regex", entity_name, "alex"));
        assertFalse(test("cond_text_regex", entity_name, "Alex2"));
    }

    @Test
    void substring() {
        // from the first space + 1 (0 without one) to 6, equal to "hi"
        assertTrue(test("cond_text_substring", full_command, "say hi"));
        assertTrue(test("cond_text_substring", full_command, "say hiya"));
        assertTrue(test("cond_text_substring", full_command, "hi"));
        assertFalse(test("cond_text_substring", full_command, "tell hi"));
        // no bounds: the whole text
        assertTrue(test("cond_text_substring_all", message, "hi"));
        assertFalse(test("cond_text_substring_all", message, "hii"));
        // bounds past either end are kept within the text: the term sees what is left, no exception
        for (String bounds : List.of("'from': 2, 'to': 5", "'from': 2", "'to': -1")) {
            class_5341 c = parse("{'condition': 'predicator:text', 'type': 'substring', 'target': 'message', " + bounds
                    + ", 'term': {'condition': 'predicator:text', 'type': 'equals', 'target': 'message', 'predicate': 'llo'}}");
            // On "hello", from 2 to 5 and from 2 alone both leave "llo" and pass, while to -1
            // leaves nothing that equals it; on "a", from 2 is past the end, and every case fails
            // without an exception.
            assertEquals(!bounds.startsWith("'to'"), c.test(ctx(W, message, "hello")), bounds);
            assertFalse(c.test(ctx(W, message, "a")), bounds);
        }
    }

    @Test
    void commandArgument() {
        String input = "gamerule hello true";
        class_2168 source = new class_2168(TestHost.server(), W, new class_243(0, 0, 0), null);
        // Parses the input with the server's command dispatcher and builds the command context for
        // the whole string.
        CommandContext<class_2168> c = TestHost.server().method_3734().method_9235().parse(input, source).getContext().build(input);
        // The two inputs differ only in the case of the argument; without command_context the
        // condition fails even on the matching input.
        assertTrue(test("cond_text_cmd_arg", command, "gamerule", full_command, input, Predicator.command_context, c));
        String other = "gamerule Hello true";
        CommandContext<class_2168> c2 = TestHost.server().method_3734().method_9235().parse(other, source).getContext().build(other);
        assertFalse(test("cond_text_cmd_arg", command, "gamerule", full_command, other, Predicator.command_context, c2));
        assertFalse(test("cond_text_cmd_arg", command, "gamerule", full_command, input));
    }

    @Test
    void typeIdsAndLoadErrors() {
        // A bare path and a path after an empty namespace both get the mod's namespace; an
        // explicit namespace is kept.
        assertEquals(Predicator.id("foo"), Predicator.idParse("foo"));
        assertEquals(new class_2960("mc", "foo"), Predicator.idParse("mc:foo"));
        assertEquals(Predicator.id("foo"), Predicator.idParse(":foo"));
        for (String bad : List.of(
                "{'condition': 'predicator:text', 'type': 'minecraft:equals', 'target': 'message', 'predicate': 'x'}",
                "{'condition': 'predicator:text', 'type': 'nope', 'target': 'message', 'predicate': 'x'}",
                "{'condition': 'predicator:text', 'type': 'equals', 'target': 'nowhere', 'predicate': 'x'}")) {
            // An unregistered namespaced type, an unknown type and an unknown target each make
            // parsing throw rather than yield a condition.
            assertThrows(RuntimeException.class, () -> parse(bad), bad);
        }
    }

    @Test
    void registration() {
        // Ignores the JSON both ways: writing does nothing and reading always returns ANY.
        class_5335<TextCondition> ser = new class_5335<>() {
            @Override
            public void method_516(JsonObject json, TextCondition object, JsonSerializationContext context) {}

            @Override
            public TextCondition method_517(JsonObject json, JsonDeserializationContext context) {
                return ANY;
            }
        };
        // The id is already taken by the mod's equals type, so registration returns false and
        // parsing still yields EqualsCondition.
        assertFalse(registerTextConditionType(Predicator.id("equals"), TextCondition.class, ser));
        assertTrue(parse("{'condition': 'predicator:text', 'type': 'equals', 'target': 'message', 'predicate': 'x'}") instanceof EqualsCondition);
        // A fresh id registers, and parsing that type returns the serializer's ANY itself.
        assertTrue(registerTextConditionType(new class_2960("cond", "always"), TextCondition.class, ser));
        assertSame(ANY, parse("{'condition': 'predicator:text', 'type': 'cond:always'}"));

        // An existing target name is refused.
        assertFalse(registerTextParameterTarget(new class_2960("message"), command));
        assertTrue(registerTextParameterTarget(new class_2960("cond", "line"), full_command));
        // Rebinding cond:line to message is refused and the first binding stays, as the next lines
        // show: the condition reads full_command, not message.
        assertFalse(registerTextParameterTarget(new class_2960("cond", "line"), message));
        class_5341 c = parse("{'condition': 'predicator:text', 'type': 'equals', 'target': 'cond:line', 'predicate': 'x'}");
        assertTrue(c.test(ctx(W, full_command, "x")));
        assertFalse(c.test(ctx(W, message, "x")));
    }
}
