/*
 * Defines two loot conditions that look up a block state, place it in the context under
 * class_181.field_1224, and test a wrapped condition against that context. OriginBlockState reads
 * the world's state at the field_24424 position. EntityBlockState reads method_36601 of an entity
 * chosen by a class_47.class_50. Each has a Serializer tied to it through a class_5342, and
 * bootstrap registers both types.
 */
package mc.recraftors.predicator.predicate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import mc.recraftors.predicator.Predicator;

import net.minecraft.class_1297;
import net.minecraft.class_181;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3518;
import net.minecraft.class_47;
import net.minecraft.class_5335;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_7923;

public class BlockStateAlternates {
    /**
     * Each condition's method_29325 returns its type, which links the condition to the Serializer
     * passed here.
     */
    public static final class_5342 origin_state_type = new class_5342(new OriginBlockState.Serializer());
    public static final class_5342 entity_state_type = new class_5342(new EntityBlockState.Serializer());
    public static class OriginBlockState implements class_5341 {
        protected final class_5341 term;
        public OriginBlockState(class_5341 term) {this.term = term;}
        @Override
        public class_5342 method_29325() {return origin_state_type;}
        @Override
        public boolean test(class_47 context) {
            // If the position parameter is missing or its value is null, the condition fails
            // instead of testing the term.
            if (!context.method_300(class_181.field_24424)) {
                return false;
            }
            class_243 vec = context.method_296(class_181.field_24424);
            if (vec == null) {
                return false;
            }
            // The position vector is turned into a block position from its three coordinates
            // before the world is queried.
            class_2338 pos = class_2338.method_49637(vec.method_10216(), vec.method_10214(), vec.method_10215());
            class_2680 state = context.method_299().method_8320(pos);
            // The term sees the state under field_1224, because ContextTransformer.defaulted
            // returns it both as replacement and as fallback, and Predicator.copyContext builds
            // the context the term is tested with.
            class_47 copy = Predicator.copyContext(context, ContextTransformer.defaulted(class_181.field_1224, state));
            return this.term.test(copy);
        }

        static class Serializer implements class_5335<OriginBlockState> {
            @Override
            public void method_516(JsonObject json, OriginBlockState object, JsonSerializationContext context) {
                json.add("term", context.serialize(object.term));
            }

            @Override
            public OriginBlockState method_517(JsonObject json, JsonDeserializationContext context) {
                // The JSON form holds the wrapped condition under term, which is read through the
                // Gson context as a class_5341.
                return new OriginBlockState(class_3518.method_15272(json, "term", context, class_5341.class));
            }
        }
    }
    public static class EntityBlockState implements class_5341 {
        protected final class_47.class_50 target;
        protected final class_5341 term;
        public EntityBlockState(class_47.class_50 target, class_5341 term) {this.target = target; this.term = term;}
        @Override
        public class_5342 method_29325() {return entity_state_type;}
        @Override
        public boolean test(class_47 context) {
            // target.method_315() names the context parameter that holds the entity, and a missing
            // entity makes the condition false.
            class_1297 entity = context.method_296(this.target.method_315());
            if (entity == null) {
                return false;
            }
            class_47 copy = Predicator.copyContext(context, ContextTransformer.defaulted(class_181.field_1224, entity.method_36601()));
            return this.term.test(copy);
        }

        static class Serializer implements class_5335<EntityBlockState> {
            @Override
            public void method_516(JsonObject json, EntityBlockState object, JsonSerializationContext context) {
                // The JSON form holds the target under entity and the wrapped condition under
                // term, and reading uses the same keys.
                json.add("entity", context.serialize(object.target));
                json.add("term", context.serialize(object.term));
            }

            @Override
            public EntityBlockState method_517(JsonObject json, JsonDeserializationContext context) {
                return new EntityBlockState(
                        class_3518.method_15272(json, "entity", context, class_47.class_50.class),
                        class_3518.method_15272(json, "term", context, class_5341.class)
                );
            }
        }
    }

    public static void bootstrap() {
        // Both types go into class_7923.field_41135 under ids from Predicator.id, and
        // LootConditionTypesMixin calls this method.
        class_2378.method_10230(class_7923.field_41135, Predicator.id("origin_block_state"), origin_state_type);
        class_2378.method_10230(class_7923.field_41135, Predicator.id("entity_block_state"), entity_state_type);
    }
}
