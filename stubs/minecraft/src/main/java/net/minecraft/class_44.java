package net.minecraft;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/** Stand-in for Minecraft 1.20.1's ConstantLootNumberProvider (class_44): always the same number. */
public final class class_44 implements class_5658 {
    private final float value;

    class_44(float value) {
        this.value = value;
    }

    /** create */
    public static class_44 method_32448(float value) {
        return new class_44(value);
    }

    @Override
    public float method_32454(class_47 context) {
        return value;
    }

    @Override
    public class_5657 method_365() {
        return class_5659.CONSTANT;
    }

    /** Its JSON form: {"type": "constant", "value": n}. */
    static class Serializer implements class_5335<class_44> {
        @Override
        public void method_516(JsonObject json, class_44 object, JsonSerializationContext context) {
            json.addProperty("value", object.value);
        }

        @Override
        public class_44 method_517(JsonObject json, JsonDeserializationContext context) {
            // Reads "value" through Gson's Float handling, which also accepts a numeric string,
            // unlike the game's JsonHelper.getFloat, which requires a number.
            return new class_44(class_3518.<Float>method_15272(json, "value", context, Float.class));
        }
    }
}
