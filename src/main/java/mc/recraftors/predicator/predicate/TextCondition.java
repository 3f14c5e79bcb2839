/*
 * Defines text conditions that read a string from a context parameter and test it by prefix,
 * suffix, containment, equality, length or regex, or pass a cut or command-argument slice of it to
 * a nested condition. Every instance reports one shared condition type. The serializer of that
 * type reads the "type" field and dispatches to the serializer registered for that id in a static
 * map. Each per-kind serializer resolves its "target" field through a second map of parameter
 * aliases. bootstrap fills both maps and registers the shared type, so it has to run before any
 * JSON is read. registerTextConditionType and registerTextParameterTarget let other code add kinds
 * and aliases.
 */
package mc.recraftors.predicator.predicate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedCommandNode;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.UnaryOperator;

import mc.recraftors.predicator.Predicator;

import net.minecraft.class_169;
import net.minecraft.class_2168;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3518;
import net.minecraft.class_47;
import net.minecraft.class_5335;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_5658;
import net.minecraft.class_7923;

/**
 * A {@link class_5341} implementation that checks for some char sequence based on a {@link class_169 text parameter}.
 */
public abstract class TextCondition implements class_5341 {
    /**
     * The single condition type returned by every TextCondition; its serializer is the dispatching
     * TextConditionSerializer below, not any per-kind one.
     */
    public static final class_5342 loot_condition_type = new class_5342(new TextConditionSerializer());
    /**
     * Maps each kind id, the JSON "type" value, to its class and serializer; filled by bootstrap
     * and registerTextConditionType and read by both dispatching serializer methods. It is a plain
     * HashMap with no locking.
     */
    private static final Map<class_2960, TextConditionTypeEntry<?>> condition_registry = new HashMap<>();
    /**
     * Maps the ids allowed in a condition's "target" field to the parameter whose string is
     * tested; getTarget looks ids up here.
     */
    private static final Map<class_2960, class_169<String>> target_registry = new HashMap<>();
    /**
     * The four built-in parameter ids are made with method_12829 from bare names, unlike the kind
     * ids below, which go through Predicator.id.
     */
    private static final class_2960 msg_id = class_2960.method_12829("message");
    public static final class_169<String> message = new class_169<>(msg_id);
    private static final class_2960 cmd_id = class_2960.method_12829("command");
    public static final class_169<String> command = new class_169<>(cmd_id);
    private static final class_2960 full_cmd_id = class_2960.method_12829("command_line");
    public static final class_169<String> full_command = new class_169<>(full_cmd_id);
    private static final class_2960 entity_name_id = class_2960.method_12829("entity_name");
    public static final class_169<String> entity_name = new class_169<>(entity_name_id);
    /**
     * The parameter whose string test reads; only ANY passes null here, and its test never reads
     * it.
     */
    protected final class_169<String> target;

    /**
     * Package-private, so every subclass has to be declared in this package.
     */
    TextCondition(class_169<String> parameter) {
        this.target = parameter;
    }

    /**
     * A record containing information regarding the type and serialization of a {@link TextCondition}.
     * @param type a TextCondition class
     * @param serializer an associated serializer
     * @param builtin whether this type was registered by this mod
     */
    record TextConditionTypeEntry<T extends TextCondition>(Class<T> type, class_5335<T> serializer, boolean builtin) {}

    /**
     * Registers the type of a {@link TextCondition}.
     * @param id the registration id
     * @param target a TextCondition class
     * @param serializer an associated serializer
     * @return whether registration was successful
     */
    public static <T extends TextCondition> boolean registerTextConditionType(
            class_2960 id,
            Class<T> target,
            class_5335<T> serializer) {
        // compute keeps an existing entry marked builtin, and otherwise installs a new non-builtin
        // entry, replacing any earlier non-builtin one. Success is judged by serializer identity.
        // Registering over "contains" after bootstrap leaves the built-in entry in place and
        // returns false. Registering a fresh id, or one held by an earlier non-builtin
        // registration, returns true.
        return condition_registry.compute(id, ($, v) -> v != null && v.builtin ?
                        v :
                        new TextConditionTypeEntry<>(target, serializer, false)
        ).serializer == serializer;
    }

    /**
     * Registers a parameter alias.
     * @param id the registration id
     * @param parameter the text parameter
     * @return whether registration was successful
     */
    public static boolean registerTextParameterTarget(class_2960 id, class_169<String> parameter) {
        // putIfAbsent never replaces an alias; the call reports success when the id was free or
        // already bound to this same parameter instance, and false when another parameter holds
        // it.
        class_169<String> previous = target_registry.putIfAbsent(id, parameter);
        return previous == null || previous == parameter;
    }

    /**
     * Retrieves the {@code target} parameter from the given {@link JsonObject}.
     * @param json json object
     * @return an optional parameter
     */
    static Optional<class_169<String>> getTarget(JsonObject json) {
        // The Optional is empty when the id has no alias, which each per-kind deserializer turns
        // into an exception through orElseThrow. A missing "target" key makes json.get return
        // null, so the call fails before any lookup.
        return Optional.ofNullable(target_registry.get(class_2960.method_12829(json.get("target").getAsString())));
    }

    /**
     * Final so that all kinds share loot_condition_type; per-kind behaviour is reached through
     * textConditionType instead.
     */
    @Override
    public final class_5342 method_29325() {
        return loot_condition_type;
    }

    /**
     * Retrieves the instance condition type for serialization purposes.
     * @return this instance's registered type
     */
    abstract class_2960 textConditionType();

    /**
     * Bridges the one shared type to the many kinds: writing looks up the object's own kind id,
     * and reading looks up the id found in "type".
     */
    private static class TextConditionSerializer implements class_5335<TextCondition> {
        @Override
        public void method_516(JsonObject json, TextCondition object, JsonSerializationContext context) {
            // An id with no entry throws IllegalArgumentException before anything is written; the
            // raw cast is needed because each entry's serializer is typed to its own subclass.
            class_2960 type = object.textConditionType();
            ((class_5335) Optional.ofNullable(condition_registry.get(type))
                    .orElseThrow(() -> new IllegalArgumentException("No such text condition type " + type))
                    .serializer).method_516(json, object, context);
            // Written after the delegate, so this value wins over any "type" property the delegate
            // added; method_517 reads the same key back.
            json.addProperty("type", type.toString());
        }

        @Override
        public TextCondition method_517(JsonObject json, JsonDeserializationContext context) {
            // An unknown kind throws IllegalArgumentException instead of falling back to a default
            // condition.
            class_2960 type = Predicator.idParse(class_3518.method_15265(json, "type"));
            return Optional.ofNullable(condition_registry.get(type))
                    .orElseThrow(() -> new IllegalArgumentException("No such text condition type " + type))
                    .serializer.method_517(json, context);
        }
    }

    /**
     * Serializer for ANY: it writes no fields beyond the "type" added by the dispatcher, and
     * reading always returns the shared ANY instance.
     */
    private static class AnySerializer implements class_5335<TextCondition> {
        @Override
        public void method_516(JsonObject json, TextCondition object, JsonSerializationContext context) {}

        @Override
        public TextCondition method_517(JsonObject json, JsonDeserializationContext context) {
            return ANY;
        }
    }

    private static final class_2960 any_id = Predicator.id("any");
    /**
     * Shared instance with no target that passes for any context; its registry entry uses
     * TextCondition.class because ANY is an anonymous class.
     */
    public static final TextCondition ANY = new TextCondition(null) {
        @Override
        public boolean test(class_47 context) {
            return true;
        }

        @Override
        class_2960 textConditionType() {
            return any_id;
        }
    };

    private static final class_2960 startsWith_id = Predicator.id("starts_with");
    /**
     * Passes when the target string begins with the predicate.
     */
    public static class StartsWithCondition extends TextCondition {
        private final String predicate;

        private final boolean caseSensitive;

        StartsWithCondition(class_169<String> parameter, String predicate, boolean caseSensitive) {
            super(parameter);
            // When case-insensitive, the predicate is lowercased once here, so test only
            // lowercases the input; the stored, and therefore serialized, predicate is the
            // lowercased form. Example: "Hel" with caseSensitive false is kept as "hel", and input
            // "HELLO" becomes "hello", which passes.
            this.predicate = caseSensitive ? predicate : predicate.toLowerCase();
            this.caseSensitive = caseSensitive;
        }

        @Override
        class_2960 textConditionType() {
            return startsWith_id;
        }

        @Override
        public boolean test(class_47 context) {
            // A missing parameter value gives null, which fails the test below.
            String s = context.method_296(super.target);
            if (!this.caseSensitive && s != null) s = s.toLowerCase();
            return s != null && s.startsWith(this.predicate);
        }

        static class StartsWithSerializer implements class_5335<StartsWithCondition> {
            @Override
            public void method_516(JsonObject json, StartsWithCondition object, JsonSerializationContext context) {
                // The parameter's own id from method_746 is written; it reads back only if
                // target_registry maps that id.
                json.addProperty("target", object.target.method_746().toString());
                json.addProperty("predicate", object.predicate);
                json.addProperty("case_sensitive", object.caseSensitive);
            }

            @Override
            public StartsWithCondition method_517(JsonObject json, JsonDeserializationContext context) {
                // An absent "case_sensitive" means true and a present non-primitive value means
                // false. A primitive is read with getAsBoolean, so false gives false.
                boolean caseSensitive = Optional.ofNullable(json.get("case_sensitive"))
                        .map(e -> e.isJsonPrimitive() && e.getAsBoolean()).orElse(true);
                // An unregistered target id throws NoSuchElementException from orElseThrow, and a
                // missing "predicate" fails at json.get.
                return new StartsWithCondition(getTarget(json).orElseThrow(), json.get("predicate").getAsString(),
                        caseSensitive);
            }
        }
    }

    private static final class_2960 endsWith_id = Predicator.id("ends_with");
    /**
     * Passes when the target string ends with the predicate; unlike StartsWithCondition, it keeps
     * the predicate as given and lowercases both sides on every case-insensitive test.
     */
    public static class EndsWithCondition extends TextCondition {
        private final String predicate;
        private final boolean caseSensitive;

        EndsWithCondition(class_169<String> parameter, String predicate, boolean caseSensitive) {
            super(parameter);
            this.predicate = predicate;
            this.caseSensitive = caseSensitive;
        }

        @Override
        class_2960 textConditionType() {
            return endsWith_id;
        }

        @Override
        public boolean test(class_47 context) {
            String s = context.method_296(super.target);
            // Example: "Report.TXT" against ".txt" case-insensitive lowers both to "report.txt"
            // and ".txt", so it passes; case-sensitive, it fails.
            if (!this.caseSensitive && s != null) return s.toLowerCase().endsWith(this.predicate.toLowerCase());
            return s != null && s.endsWith(this.predicate);
        }

        static class EndsWithSerializer implements class_5335<EndsWithCondition> {
            @Override
            public void method_516(JsonObject json, EndsWithCondition object, JsonSerializationContext context) {
                json.addProperty("target", object.target.method_746().toString());
                json.addProperty("predicate", object.predicate);
                json.addProperty("case_sensitive", object.caseSensitive);
            }

            @Override
            public EndsWithCondition method_517(JsonObject json, JsonDeserializationContext context) {
                boolean caseSensitive = Optional.ofNullable(json.get("case_sensitive"))
                        .map(e -> e.isJsonPrimitive() && e.getAsBoolean()).orElse(true);
                return new EndsWithCondition(getTarget(json).orElseThrow(), json.get("predicate").getAsString(),
                        caseSensitive);
            }
        }
    }

    private static final class_2960 contains_id = Predicator.id("contains");
    /**
     * Passes when the predicate occurs in the target, or, with times set, occurs at least that
     * many times.
     */
    public static class ContainsCondition extends TextCondition {
        private final String predicate;
        private final boolean caseSensitive;
        /**
         * Optional occurrence count, resolved on each test with method_366; null means a single
         * plain contains check.
         */
        private final class_5658 times;

        ContainsCondition(class_169<String> parameter, String predicate, boolean caseSensitive, class_5658 times) {
            super(parameter);
            this.predicate = predicate;
            this.caseSensitive = caseSensitive;
            this.times = times;
        }

        @Override
        class_2960 textConditionType() {
            return contains_id;
        }

        @Override
        public boolean test(class_47 context) {
            // An empty predicate passes before the parameter is read, so it passes even when the
            // value is missing.
            if (this.predicate.isEmpty()) return true;
            String s = context.method_296(super.target);
            if (s == null) return false;
            String predicate = this.predicate;
            if (!this.caseSensitive) {
                predicate = predicate.toLowerCase();
                s = s.toLowerCase();
            }
            if (this.times == null) return s.contains(predicate);
            // Each found occurrence drops the text up to one character past its start, so
            // overlapping matches count. Example: "aaa" with predicate "aa" and count 2 finds
            // index 0, leaving "aa", then index 0 again, leaving "a", and passes. A count of 3
            // would then find nothing and fail. A count of zero or less passes without searching.
            int num = this.times.method_366(context);
            while (num > 0) {
                int index = s.indexOf(predicate);
                if (index == -1) {
                    return false;
                } else {
                    s = s.substring(index+1);
                    num--;
                }
            }
            return true;
        }

        static class ContainsSerializer implements class_5335<ContainsCondition> {
            @Override
            public void method_516(JsonObject json, ContainsCondition object, JsonSerializationContext context) {
                json.addProperty("target", object.target.method_746().toString());
                json.addProperty("predicate", object.predicate);
                json.addProperty("case_sensitive", object.caseSensitive);
                // A null count is written as the number 1, the single occurrence that a plain
                // contains check requires.
                if (object.times != null) json.add("occurrences", context.serialize(object.times));
                else json.addProperty("occurrences", 1);
            }

            @Override
            public ContainsCondition method_517(JsonObject json, JsonDeserializationContext context) {
                boolean caseSensitive = Optional.ofNullable(json.get("case_sensitive"))
                        .map(e -> e.isJsonPrimitive() && e.getAsBoolean()).orElse(true);
                // Only a present "occurrences" key is parsed; when it is absent, times stays null
                // and test uses plain contains.
                var times = json.has("occurrences") ? class_3518.method_15272(json, "occurrences", context, class_5658.class) : null;
                return new ContainsCondition(getTarget(json).orElseThrow(), json.get("predicate").getAsString(),
                        caseSensitive, times);
            }
        }
    }

    private static final class_2960 equals_id = Predicator.id("equals");
    public static class EqualsCondition extends TextCondition {
        private final String predicate;
        private final boolean caseSensitive;

        EqualsCondition(class_169<String> parameter, String predicate, boolean caseSensitive) {
            super(parameter);
            this.predicate = predicate;
            this.caseSensitive = caseSensitive;
        }

        @Override
        class_2960 textConditionType() {
            return equals_id;
        }

        @Override
        public boolean test(class_47 context) {
            String s = context.method_296(super.target);
            if (s == null) return false;
            return this.caseSensitive ? this.predicate.equals(s) : this.predicate.equalsIgnoreCase(s);
        }

        static class EqualsSerializer implements class_5335<EqualsCondition> {
            @Override
            public void method_516(JsonObject json, EqualsCondition object, JsonSerializationContext context) {
                json.addProperty("target", object.target.method_746().toString());
                json.addProperty("predicate", object.predicate);
                json.addProperty("case_sensitive", object.caseSensitive);
            }

            @Override
            public EqualsCondition method_517(JsonObject json, JsonDeserializationContext context) {
                boolean caseSensitive = Optional.ofNullable(json.get("case_sensitive"))
                        .map(e -> e.isJsonPrimitive() && e.getAsBoolean()).orElse(true);
                return new EqualsCondition(getTarget(json).orElseThrow(), json.get("predicate").getAsString(),
                        caseSensitive);
            }
        }
    }

    private static final class_2960 length_id = Predicator.id("length");
    /**
     * Passes when the target length lies in the inclusive range from min to max, with each bound
     * resolved on every test.
     */
    public static class LengthCondition extends TextCondition {
        private final class_5658 min, max;

        LengthCondition(class_169<String> parameter, class_5658 min, class_5658 max) {
            super(parameter);
            this.min = min;
            this.max = max;
        }

        @Override
        class_2960 textConditionType() {
            return length_id;
        }

        @Override
        public boolean test(class_47 context) {
            String s = context.method_296(super.target);
            // A missing min means 0 and a missing max means Integer.MAX_VALUE, so either side can
            // be open. Example: "hello" has length 5, so min 2 with max 4 fails, and min 2 with no
            // max passes.
            int min = this.min != null ? this.min.method_366(context) : 0;
            int max = this.max != null ? this.max.method_366(context) : Integer.MAX_VALUE;
            // A missing value fails even when the range would accept length 0.
            return s != null && s.length() >= min && s.length() <= max;
        }

        static class LengthSerializer implements class_5335<LengthCondition> {
            @Override
            public void method_516(JsonObject json, LengthCondition object, JsonSerializationContext context) {
                json.addProperty("target", object.target.method_746().toString());
                // A null min is written as 0, which has the same effect in test; a null max is
                // left out, so method_517 reads it back as null and keeps the top open.
                if (object.min != null) json.add("minimum", context.serialize(object.min, class_5658.class));
                else json.addProperty("minimum", 0);
                if (object.max != null) json.add("maximum", context.serialize(object.max, class_5658.class));
            }

            @Override
            public LengthCondition method_517(JsonObject json, JsonDeserializationContext context) {
                class_5658 min = json.has("minimum") ? class_3518.method_15272(json, "minimum", context, class_5658.class) : null;
                class_5658 max = json.has("maximum") ? class_3518.method_15272(json, "maximum", context, class_5658.class) : null;
                return new LengthCondition(getTarget(json).orElseThrow(), min, max);
            }
        }
    }

    private static final class_2960 regex_id = Predicator.id("regex");
    /**
     * Passes when the whole target string matches the expression.
     */
    public static final class RegexCondition extends TextCondition {
        private final String expression;

        RegexCondition(class_169<String> parameter, String expression) {
            super(parameter);
            this.expression = expression;
        }

        @Override
        class_2960 textConditionType() {
            return regex_id;
        }

        @Override
        public boolean test(class_47 context) {
            String s = context.method_296(super.target);
            // String.matches compiles the pattern on every call and needs a full match: "abc"
            // fails "b" but passes ".*b.*". An invalid expression throws PatternSyntaxException
            // here, at test time, since the deserializer does not compile it.
            return s != null && s.matches(this.expression);
        }

        static class RegexSerializer implements class_5335<RegexCondition> {
            @Override
            public void method_516(JsonObject json, RegexCondition object, JsonSerializationContext context) {
                json.addProperty("target", object.target.method_746().toString());
                json.addProperty("expression", object.expression);
            }

            @Override
            public RegexCondition method_517(JsonObject json, JsonDeserializationContext context) {
                return new RegexCondition(getTarget(json).orElseThrow(), json.get("expression").getAsString());
            }
        }
    }

    private static final class_2960 substring_id = Predicator.id("substring");
    /**
     * Cuts the target string by the from and to bounds, then tests the nested term against a
     * context in which the target parameter is paired with that cut.
     */
    public static class SubStringCondition extends TextCondition {
        private final class_5341 term;
        private final class_5658 from, to;

        SubStringCondition(class_169<String> parameter, class_5341 term, class_5658 from, class_5658 to) {
            super(parameter);
            this.term = term;
            this.from = from;
            this.to = to;
        }

        @Override
        class_2960 textConditionType() {
            return substring_id;
        }

        @Override
        public boolean test(class_47 context) {
            UnaryOperator<String> op;
            // Each bound is kept within the text (0 to length), so a cut past either end gives an
            // empty or whole text instead of an exception. With one bound, it is evaluated inside
            // the lambda each time the op runs, while the two-bound branch evaluates both once up
            // front. Example: "command" with from 2 and to 5 gives "mma", and with to 100 it keeps
            // all 7 characters; "a" with from 2 and to 5 gives "".
            if (this.from == null) {
                if (this.to == null) op = UnaryOperator.identity();
                else op = str -> str.substring(0, Math.max(0, Math.min(str.length(), TextCondition.SubStringCondition.this.to.method_366(context))));
            } else if (this.to == null) {
                op = str -> str.substring(Math.min(str.length(), Math.max(0, TextCondition.SubStringCondition.this.from.method_366(context))));
            } else {
                int from = this.from.method_366(context);
                int to = this.to.method_366(context);
                // A reversed range fails without evaluating term; the one-bound branches have no
                // such check.
                if (from > to) return false;
                op = str -> str.substring(Math.min(str.length(), Math.max(0, from)), Math.max(0, Math.min(to, str.length())));
            }
            // The term is tested against the context returned by Predicator.copyContext, given a
            // ContextTransformer that pairs this condition's parameter with op; the original
            // context is not passed on.
            class_47 ctx = Predicator.copyContext(context, new ContextTransformer<>(super.target, op, () -> null));
            return this.term.test(ctx);
        }

        static class SubStrSerializer implements class_5335<SubStringCondition> {
            @Override
            public void method_516(JsonObject json, SubStringCondition object, JsonSerializationContext context) {
                json.addProperty("target", object.target.method_746().toString());
                json.add("term", context.serialize(object.term));
                // Absent bounds are left out, and method_517 reads absent keys back as null,
                // keeping the cut open on that side.
                if (object.from != null) json.add("from", context.serialize(object.from));
                if (object.to != null) json.add("to", context.serialize(object.to));
            }

            @Override
            public SubStringCondition method_517(JsonObject json, JsonDeserializationContext context) {
                var from = json.has("from") ? class_3518.method_15272(json, "from", context, class_5658.class) : null;
                var to = json.has("to") ? class_3518.method_15272(json, "to", context, class_5658.class) : null;
                // term is required, unlike from and to, which may be missing.
                var term = class_3518.method_15272(json, "term", context, class_5341.class);
                return new SubStringCondition(getTarget(json).orElseThrow(), term, from, to);
            }
        }
    }

    private static final class_2960 cmd_arg_id = Predicator.id("with_command_argument");
    /**
     * Finds the parsed command node whose name matches argument, and tests term against a context
     * where the command parameter is paired with that node's slice of the input.
     */
    public static class CmdArgCondition extends TextCondition {
        private final class_5341 term;
        private final String argument;

        CmdArgCondition(class_169<String> parameter, class_5341 term, String argument) {
            super(parameter);
            this.term = term;
            this.argument = argument;
        }

        @Override
        class_2960 textConditionType() {
            return cmd_arg_id;
        }

        @Override
        public boolean test(class_47 context) {
            // Reads the command parameter and the parsed command context directly, not
            // this.target, which only the serializer writes; both must be present or the test
            // fails.
            String cmd = context.method_296(TextCondition.command);
            CommandContext<class_2168> ctx = context.method_296(Predicator.command_context);
            if (cmd == null || ctx == null) return false;
            // Only the first node whose name matches, ignoring case, is tried, and its term result
            // is returned at once; no match gives false.
            for (ParsedCommandNode<class_2168> node : ctx.getNodes()) {
                if (!node.getNode().getName().equalsIgnoreCase(this.argument)) continue;
                // The node's range gives start and end offsets into the full input. Example: for
                // input "tp Alex 0 64 0" and a matching node spanning 3 to 7, substring gives
                // "Alex".
                String result = ctx.getInput().substring(node.getRange().getStart(), node.getRange().getEnd());
                class_47 ctx2 = Predicator.copyContext(context,
                        new ContextTransformer<>(TextCondition.command, $ -> result, () -> null));
                return this.term.test(ctx2);
            }
            return false;
        }

        static class CmdArgSerializer implements class_5335<CmdArgCondition> {
            @Override
            public void method_516(JsonObject json, CmdArgCondition object, JsonSerializationContext context) {
                json.addProperty("target", object.target.method_746().toString());
                json.addProperty("argument", object.argument);
                json.add("term", context.serialize(object.term));
            }

            @Override
            public CmdArgCondition method_517(JsonObject json, JsonDeserializationContext context) {
                class_5341 condition = class_3518.method_15272(json, "term", context, class_5341.class);
                // argument must be a JSON primitive; a missing key makes getAsJsonPrimitive return
                // null, so getAsString fails here.
                String argument = json.getAsJsonPrimitive("argument").getAsString();
                return new CmdArgCondition(getTarget(json).orElseThrow(), condition, argument);
            }
        }
    }

    /**
     * Must run before any text condition is read. It registers the shared type under
     * Predicator.id("text") in field_41135, enters every built-in kind as builtin so later
     * registerTextConditionType calls cannot replace it, and adds the four parameter aliases.
     */
    public static void bootstrap() {
        class_2378.method_10230(class_7923.field_41135, Predicator.id("text"), loot_condition_type);
        // put replaces unconditionally, so a kind registered under one of these ids before
        // bootstrap runs is overwritten here.
        condition_registry.put(any_id, new TextConditionTypeEntry<>(TextCondition.class,
                new AnySerializer(), true));
        condition_registry.put(startsWith_id, new TextConditionTypeEntry<>(StartsWithCondition.class,
                new StartsWithCondition.StartsWithSerializer(), true));
        condition_registry.put(endsWith_id, new TextConditionTypeEntry<>(EndsWithCondition.class,
                new EndsWithCondition.EndsWithSerializer(), true));
        condition_registry.put(contains_id, new TextConditionTypeEntry<>(ContainsCondition.class,
                new ContainsCondition.ContainsSerializer(), true));
        condition_registry.put(equals_id, new TextConditionTypeEntry<>(EqualsCondition.class,
                new EqualsCondition.EqualsSerializer(), true));
        condition_registry.put(length_id, new TextConditionTypeEntry<>(LengthCondition.class,
                new LengthCondition.LengthSerializer(), true));
        condition_registry.put(regex_id, new TextConditionTypeEntry<>(RegexCondition.class,
                new RegexCondition.RegexSerializer(), true));
        condition_registry.put(substring_id, new TextConditionTypeEntry<>(SubStringCondition.class,
                new SubStringCondition.SubStrSerializer(), true));
        condition_registry.put(cmd_arg_id, new TextConditionTypeEntry<>(CmdArgCondition.class,
                new CmdArgCondition.CmdArgSerializer(), true));
        // These puts also overwrite any alias registered earlier under the same ids, whereas later
        // registerTextParameterTarget calls cannot replace them.
        target_registry.put(msg_id, message);
        target_registry.put(cmd_id, command);
        target_registry.put(full_cmd_id, full_command);
        target_registry.put(entity_name_id, entity_name);
    }
}
