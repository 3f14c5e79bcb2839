/*
 * Provides two debugging loot conditions and the formatter they log with. DumpCondition logs the
 * world, the luck and every parameter of the context. TestCondition logs a wrapped condition
 * together with its result. Both always return true, so adding them to a condition list never
 * changes whether it passes. resolveValueStr turns parameter values into readable strings, and
 * bootstrap registers both types.
 */
package mc.recraftors.predicator.predicate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.mojang.brigadier.context.CommandContext;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.util.ContextParameterKeysGetter;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3518;
import net.minecraft.class_3610;
import net.minecraft.class_47;
import net.minecraft.class_5321;
import net.minecraft.class_5335;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_7923;

public class Debug {
    public static final class_5342 dump_type = new class_5342(new DumpCondition.Serializer());
    public static final class_5342 test_type = new class_5342(new TestCondition.Serializer());

    /**
     * Branches are tried in order and the first match wins, so class_1657 is formatted as a player
     * before the general class_1297 branch. Values of no listed type fall back to toString.
     */
    public static String resolveValueStr(Object o) {
        if (o == null) {
            return "null";
        }
        if (o instanceof class_1657 p) {
            return String.format("Player{'%s', Pos: %s, Dimension: %s}", p.method_5476().getString(), p.method_19538(), p.method_37908().method_44013().method_29177());
        } else if (o instanceof class_1297 e) {
            return String.format("Entity{%s, Name: %s, Pos: %s, Dimension: %s}",
                    class_7923.field_41177.method_10221(e.method_5864()), e.method_5476().getString(), e.method_19538(), e.method_37908().method_44013().method_29177());
        } else if (o instanceof class_1282 s) {
            // Source and attacker are formatted recursively, so a missing one shows as null.
            // orElseThrow throws NoSuchElementException if the entry from method_48793 has no
            // registry key.
            return String.format("DamageSource{%s, source: %s, attacker: %s, Pos: %s, Exhaustion: %f, Direct: %b}",
                    s.method_48793().method_40230().map(class_5321::method_29177).orElseThrow(), resolveValueStr(s.method_5526()), resolveValueStr(s.method_5529()), s.method_5510(), s.method_5528(), s.method_48790());
        } else if (o instanceof class_2680 b) {
            StringBuilder sb = new StringBuilder("BlockState{").append(class_7923.field_41175.method_10221(b.method_26204()));
            // Each property is appended after the registry id as name and value, e.g.
            // BlockState{id, p1: v1, p2: v2}.
            b.method_11656().forEach((p,v)->sb.append(", ").append(p.method_11899()).append(": ").append(v));
            sb.append("}");
            return sb.toString();
        } else if (o instanceof class_3610 f) {
            // flowing is printed as the negation of method_15771.
            return String.format("FluidState{%s, flowing: %b, blastResistance: %f, height: %f, level: %d}",
                    class_7923.field_41173.method_10221(f.method_15772()), !f.method_15771(), f.method_15760(), f.method_20785(), f.method_15761());
        } else if (o instanceof class_2586 b) {
            return String.format("BlockEntity%s", b.method_38243().method_10714());
        } else if (o instanceof class_1799 i) {
            return String.format("ItemStack%s", i.method_7953(new class_2487()).method_10714());
        } else if (o instanceof CommandContext<?> c) {
            return String.format("CommandContext{source: %s, input: '%s'}", resolveValueStr(c.getSource()), c.getInput());
        }
        return o.toString();
    }

    public static class DumpCondition implements class_5341 {
        private DumpCondition() {}
        /**
         * One shared instance is enough since the condition has no state, and the Serializer
         * returns it for any JSON.
         */
        public static final DumpCondition instance = new DumpCondition();

        @Override
        public class_5342 method_29325() {return dump_type;}

        @Override
        public boolean test(class_47 context) {
            // The context must implement ContextParameterKeysGetter for the key walk below. Each
            // key is printed through method_746, with its value passed through resolveValueStr.
            StringBuilder sb = new StringBuilder("Predicator DEBUG DUMP -- Context\n\tWorld: ").append(context.method_299().method_44013().method_29177()).append("\n\tLuck: ").append(context.method_302());
            sb.append("\n\t  == Values ==");
            ((ContextParameterKeysGetter)context).predicator_getParemeters().forEach(k -> sb.append("\n\t\t").append(k.method_746()).append(" -> ").append(resolveValueStr(context.method_296(k))));
            Predicator.LOGGER.info(sb.toString());
            return true;
        }

        static class Serializer implements class_5335<DumpCondition> {
            /**
             * Nothing is written, since the condition has no fields.
             */
            @Override
            public void method_516(JsonObject json, DumpCondition object, JsonSerializationContext context) {
                // no-op
            }

            @Override
            public DumpCondition method_517(JsonObject json, JsonDeserializationContext context) {
                return DumpCondition.instance;
            }
        }
    }

    public static final class TestCondition implements class_5341 {
        private final class_5341 term;
        public TestCondition(class_5341 term) {
            this.term = term;
        }

        @Override
        public class_5342 method_29325() {return test_type;}

        @Override
        public boolean test(class_47 context) {
            // The term is tested while the log arguments are built, so it runs even when info
            // logging is off. Its result is logged but does not affect the return value.
            Predicator.LOGGER.info("Predicator DEBUG TEST -- testing {} ; result: {}", this.term, this.term.test(context));
            return true;
        }

        static class Serializer implements class_5335<TestCondition> {
            @Override
            public void method_516(JsonObject json, TestCondition object, JsonSerializationContext context) {
                json.add("term", context.serialize(object.term));
            }

            @Override
            public TestCondition method_517(JsonObject json, JsonDeserializationContext context) {
                return new TestCondition(class_3518.method_15272(json, "term", context, class_5341.class));
            }
        }
    }
    public static void bootstrap() {
        // Registered as debug_dump and debug_test in class_7923.field_41135 through Predicator.id.
        class_2378.method_10230(class_7923.field_41135, Predicator.id("debug_dump"), dump_type);
        class_2378.method_10230(class_7923.field_41135, Predicator.id("debug_test"), test_type);
    }
}
