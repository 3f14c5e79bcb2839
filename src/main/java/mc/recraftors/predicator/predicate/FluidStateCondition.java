/*
 * Defines a condition that reads a fluid state from the context and checks its fluid, three
 * numeric properties and a flowing flag, each check optional. The Serializer writes only the
 * fields that are set. Reading fills missing numeric checks with SingleNumberCondition.ANY, or
 * returns the shared ANY condition when no key yields a value. bootstrap registers fluid_type
 * under the id fluid_state, the same instance that method_29325 returns.
 */
package mc.recraftors.predicator.predicate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import mc.recraftors.predicator.Predicator;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3518;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_47;
import net.minecraft.class_5335;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_7923;

public class FluidStateCondition {
    public static final class_5342 fluid_type = new class_5342(new FluidStatePropertyCondition.Serializer());

    public static class FluidStatePropertyCondition implements class_5341 {
        protected final class_3611 fluid;
        protected final NumberCondition.SingleNumberCondition blastResistance;
        protected final NumberCondition.SingleNumberCondition level;
        protected final NumberCondition.SingleNumberCondition height;
        /**
         * Boxed so that null can mean the flag is not checked.
         */
        protected final Boolean flowing;

        /**
         * Matches any context, even one without a fluid state, because its test skips the null
         * check that the regular test makes.
         */
        public static final FluidStatePropertyCondition ANY = new FluidStatePropertyCondition(null, null, null, null, null) {
            @Override
            public boolean test(class_47 context) {return true;}
        };

        public FluidStatePropertyCondition(class_3611 fluid, NumberCondition.SingleNumberCondition blastResistance, NumberCondition.SingleNumberCondition level, NumberCondition.SingleNumberCondition height, Boolean flowing) {
            this.fluid = fluid;
            this.blastResistance = blastResistance;
            this.level = level;
            this.height = height;
            this.flowing = flowing;
        }

        @Override
        public class_5342 method_29325() {
            return FluidStateCondition.fluid_type;
        }

        @Override
        public boolean test(class_47 context) {
            // A context without the fluid_state parameter fails every condition except ANY.
            class_3610 state = context.method_296(Predicator.fluid_state);
            if (state == null) return false;

            // The fluid, then each property read into f, is checked in turn. The first failing
            // check ends the test with false, and absent (null) checks are skipped.
            if (this.fluid != null && state.method_15772() != this.fluid) return false;
            float f = state.method_15760();
            if (this.blastResistance != null && !this.blastResistance.test(context, f)) return false;

            f = state.method_15761();
            if (this.level != null && !this.level.test(context, f)) return false;

            f = state.method_20785();
            if (this.height != null && !this.height.test(context, f)) return false;

            // flowing passes when it equals the negation of method_15771, so true matches a state
            // where method_15771 is false and false matches one where it is true.
            if (this.flowing != null) return this.flowing.equals(!state.method_15771());
            return true;
        }

        static class Serializer implements class_5335<FluidStatePropertyCondition> {

            @Override
            public void method_516(JsonObject json, FluidStatePropertyCondition object, JsonSerializationContext context) {
                // Only non-null fields are written, so ANY serializes to an empty object, which
                // method_517 reads back as ANY.
                if (object.fluid != null) {
                    json.addProperty("fluid", class_7923.field_41173.method_10221(object.fluid).toString());
                }
                if (object.blastResistance != null) {
                    json.add("blast_resistance", context.serialize(object.blastResistance));
                }
                if (object.flowing != null) {
                    json.addProperty("flowing", object.flowing);
                }
                if (object.height != null) {
                    json.add("height", context.serialize(object.height));
                }
                if (object.level != null) {
                    json.add("level", context.serialize(object.level));
                }
            }

            @Override
            public FluidStatePropertyCondition method_517(JsonObject json, JsonDeserializationContext context) {
                final var id = json.has("fluid") ? class_2960.method_12829(class_3518.method_15265(json, "fluid")) : null;
                // An id that is not found in the fluid registry gives a null fluid, so the
                // condition then accepts any fluid instead of failing to load.
                final class_3611 fluid = id == null ? null : class_7923.field_41173.method_17966(id).orElse(null);
                final Boolean flowing = json.has("flowing") ? json.get("flowing").getAsBoolean() : null;
                NumberCondition.SingleNumberCondition blast = class_3518.method_15283(json, "blast_resistance", null, context, NumberCondition.SingleNumberCondition.class);
                NumberCondition.SingleNumberCondition height = class_3518.method_15283(json, "height", null, context, NumberCondition.SingleNumberCondition.class);
                NumberCondition.SingleNumberCondition level = class_3518.method_15283(json, "level", null, context, NumberCondition.SingleNumberCondition.class);
                // An object with none of the five keys, such as the empty one that ANY writes,
                // returns the shared ANY rather than a new instance.
                if (fluid == null && flowing == null && blast == null && height == null && level == null) return ANY;
                // Missing numeric checks become SingleNumberCondition.ANY, which always passes.
                // Because these are non-null, serializing the result writes them out even though
                // the input lacked them.
                if (blast == null) blast = NumberCondition.SingleNumberCondition.ANY;
                if (level == null) level = NumberCondition.SingleNumberCondition.ANY;
                if (height == null) height = NumberCondition.SingleNumberCondition.ANY;
                return new FluidStatePropertyCondition(fluid, blast, level, height, flowing);
            }
        }
    }

    public static void bootstrap() {
        class_2378.method_10230(class_7923.field_41135, Predicator.id("fluid_state"), fluid_type);
    }
}
