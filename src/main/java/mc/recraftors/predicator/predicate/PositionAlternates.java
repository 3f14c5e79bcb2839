/*
 * Defines three conditions, each of which evaluates an inner class_5341 against a copy of the
 * incoming class_47 context in which the class_181.field_24424 value is rebuilt by a
 * ContextTransformer. The first takes that value from an entity chosen by a class_47.class_50
 * target, the second from the block entity in the context, and the third offsets or replaces the
 * current value with three number providers. Each condition reports its class_5342 type through
 * method_29325, and each type wraps a nested Serializer that reads and writes the JSON form.
 * bootstrap registers the three types under their ids.
 */
package mc.recraftors.predicator.predicate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import mc.recraftors.predicator.Predicator;

import net.minecraft.class_1297;
import net.minecraft.class_181;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_3518;
import net.minecraft.class_47;
import net.minecraft.class_5335;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_5658;
import net.minecraft.class_7923;

public class PositionAlternates {
    /**
     * These type objects are shared by method_29325 and bootstrap, so each condition class is tied
     * to exactly one registered id and one serializer.
     */
    public static final class_5342 entity_pos_type = new class_5342(new AlternateEntityPositionCondition.Serializer());
    public static final class_5342 block_entity_pos_type = new class_5342(new BlockEntityPositionCondition.Serializer());
    public static final class_5342 pos_shift_type = new class_5342(new PositionShiftCondition.Serializer());

    /**
     * The inner condition sees the chosen entity's method_19538 value under field_24424 in place
     * of whatever the outer context held.
     */
    public static class AlternateEntityPositionCondition implements class_5341 {
        protected final class_47.class_50 target;
        protected final class_5341 condition;

        public AlternateEntityPositionCondition(class_47.class_50 target, class_5341 condition) {
            this.target = target;
            this.condition = condition;
        }

        @Override
        public class_5342 method_29325() {
            return entity_pos_type;
        }

        @Override
        public boolean test(class_47 context) {
            class_1297 entity = context.method_296(target.method_315());
            // A missing target entity makes the whole condition false, and the inner condition is
            // never evaluated.
            if (entity == null) return false;
            // Both transformer functions ignore their input and call entity::method_19538 whenever
            // they run, so the value is not captured when the copy is built.
            class_47 ctx = Predicator.copyContext(
                    context,
                    new ContextTransformer<>(class_181.field_24424, o -> entity.method_19538(), entity::method_19538)
            );
            return condition.test(ctx);
        }

        static class Serializer implements class_5335<AlternateEntityPositionCondition> {
            @Override
            public void method_516(JsonObject json, AlternateEntityPositionCondition object, JsonSerializationContext context) {
                // The keys "entity" and "term" must match those read in method_517, or a written
                // condition would not read back.
                json.add("entity", context.serialize(object.target));
                json.add("term", context.serialize(object.condition));
            }

            @Override
            public AlternateEntityPositionCondition method_517(JsonObject json, JsonDeserializationContext context) {
                return new AlternateEntityPositionCondition(
                        class_3518.method_15272(json, "entity", context, class_47.class_50.class),
                        class_3518.method_15272(json, "term", context, class_5341.class)
                );
            }
        }
    }

    public static class BlockEntityPositionCondition implements class_5341 {
        protected final class_5341 term;

        public BlockEntityPositionCondition(class_5341 term) {
            this.term = term;
        }

        @Override
        public class_5342 method_29325() {
            return block_entity_pos_type;
        }

        @Override
        public boolean test(class_47 context) {
            // The method_300 check comes before method_296, and the null check covers a present
            // key with no value; either case yields false.
            if (!context.method_300(class_181.field_1228)) return false;
            class_2586 be = context.method_296(class_181.field_1228);
            if (be == null) return false;
            // The position is computed once here, so both transformer functions return the same
            // instance.
            class_243 pos = be.method_11016().method_46558();
            class_47 ctx = Predicator.copyContext(
                    context,
                    new ContextTransformer<>(class_181.field_24424, v -> pos, () -> pos)
            );
            return term.test(ctx);
        }

        static class Serializer implements class_5335<BlockEntityPositionCondition> {
            @Override
            public void method_516(JsonObject json, BlockEntityPositionCondition object, JsonSerializationContext context) {
                json.add("term", context.serialize(object.term));
            }

            @Override
            public BlockEntityPositionCondition method_517(JsonObject json, JsonDeserializationContext context) {
                return new BlockEntityPositionCondition(class_3518.method_15272(json, "term", context, class_5341.class));
            }
        }
    }

    /**
     * When absolute is false, the provider values go to method_1031 on the current position. When
     * it is true, they form the new position directly, so providers 5, 70 and 5 give (5, 70, 5)
     * whatever the context held.
     */
    public static class PositionShiftCondition implements class_5341 {
        protected final class_5658 x_provider;
        protected final class_5658 y_provider;
        protected final class_5658 z_provider;
        protected final class_5341 term;
        protected final boolean absolute;

        public PositionShiftCondition(class_5658 x_provider, class_5658 y_provider, class_5658 z_provider, class_5341 term, boolean absolute) {
            this.x_provider = x_provider;
            this.y_provider = y_provider;
            this.z_provider = z_provider;
            this.term = term;
            this.absolute = absolute;
        }

        @Override
        public class_5342 method_29325() {
            return pos_shift_type;
        }

        @Override
        public boolean test(class_47 context) {
            // With no field_24424 value there is nothing to shift, so the providers are never
            // evaluated and the result is false.
            if (!context.method_300(class_181.field_24424)) return false;
            class_243 vec3d = context.method_296(class_181.field_24424);
            if (vec3d == null) return false;
            // The providers are evaluated against the original context, before the copy is made,
            // so they cannot see the shifted position.
            float x = x_provider.method_32454(context);
            float y = y_provider.method_32454(context);
            float z = z_provider.method_32454(context);
            class_243 vec;
            if (absolute) {
                vec = new class_243(x, y, z);
            } else {
                vec = vec3d.method_1031(x, y, z);
            }
            // The final vec is fixed before the copy is built, so the inner term sees one constant
            // position.
            class_47 ctx = Predicator.copyContext(
                    context,
                    new ContextTransformer<>(class_181.field_24424, v -> vec, () -> vec)
            );
            return term.test(ctx);
        }

        static class Serializer implements class_5335<PositionShiftCondition> {
            @Override
            public void method_516(JsonObject json, PositionShiftCondition object, JsonSerializationContext context) {
                json.add("x", context.serialize(object.x_provider));
                json.add("y", context.serialize(object.y_provider));
                json.add("z", context.serialize(object.z_provider));
                // absolute is always written, even when false, although method_517 accepts JSON
                // without it.
                json.addProperty("absolute", object.absolute);
                json.add("term", context.serialize(object.term));
            }

            @Override
            public PositionShiftCondition method_517(JsonObject json, JsonDeserializationContext context) {
                class_5658 x, y, z;
                x = class_3518.method_15272(json, "x", context, class_5658.class);
                y = class_3518.method_15272(json, "y", context, class_5658.class);
                z = class_3518.method_15272(json, "z", context, class_5658.class);
                class_5341 term = class_3518.method_15272(json, "term", context, class_5341.class);
                // A missing "absolute" key means relative mode, so {"x":…, "y":…, "z":…, "term":…}
                // shifts rather than replaces the position.
                boolean absolute = json.has("absolute") && json.get("absolute").getAsBoolean();
                return new PositionShiftCondition(x, y, z, term, absolute);
            }
        }
    }

    /**
     * Each type is passed with its Predicator id to class_2378.method_10230 on
     * class_7923.field_41135. This must run before JSON naming these ids is read, since the types
     * are looked up by those ids.
     */
    public static void bootstrap() {
        class_2378.method_10230(class_7923.field_41135, Predicator.id("alternate_position"), entity_pos_type);
        class_2378.method_10230(class_7923.field_41135, Predicator.id("block_entity_position"), block_entity_pos_type);
        class_2378.method_10230(class_7923.field_41135, Predicator.id("position_shift"), pos_shift_type);
    }
}
