package net.minecraft;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Stand-in for Minecraft 1.20.1's LootGsons (class_5270): the Gson that reads and writes loot conditions. */
public final class class_5270 {
    /** getConditionGsonBuilder */
    public static GsonBuilder method_27860() {
        // Covers only number providers, conditions, identifiers and entity targets; Minecraft's
        // builder registers further adapters, such as score providers.
        return new GsonBuilder()
                .registerTypeHierarchyAdapter(class_5658.class, new Dispatcher<class_5658, class_5657>(class_7923.field_41136, "type",
                        class_5658::method_365, class_5657::getJsonSerializer,
                        (e, c) -> e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? class_44.method_32448(e.getAsFloat()) : null))
                .registerTypeHierarchyAdapter(class_5341.class, new Dispatcher<class_5341, class_5342>(class_7923.field_41135, "condition",
                        class_5341::method_29325, class_5342::getJsonSerializer,
                        (e, c) -> null))
                .registerTypeHierarchyAdapter(class_2960.class, (JsonDeserializer<class_2960>) (e, t, c) -> new class_2960(e.getAsString()))
                .registerTypeHierarchyAdapter(class_2960.class, (JsonSerializer<class_2960>) (i, t, c) -> new JsonPrimitive(i.toString()))
                .registerTypeHierarchyAdapter(class_47.class_50.class, (JsonDeserializer<class_47.class_50>) (e, t, c) -> class_47.class_50.method_314(e.getAsString()))
                .registerTypeHierarchyAdapter(class_47.class_50.class, (JsonSerializer<class_47.class_50>) (v, t, c) -> new JsonPrimitive(v.field_941));
    }

    /** Reads and writes objects of registered types: the type's id under a key, the rest by the type's serializer; other JSON forms by a fallback. */
    private record Dispatcher<T, K>(class_2378<K> registry, String key, Function<T, K> typeOf, Function<K, class_5335<? extends T>> serializerOf,
                                    BiFunction<JsonElement, JsonDeserializationContext, T> otherForm) implements JsonSerializer<T>, JsonDeserializer<T> {
        @Override
        public T deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            if (json.isJsonObject()) {
                JsonObject o = json.getAsJsonObject();
                // The type key is required here, whereas Minecraft lets a number provider without
                // one default to the uniform kind.
                class_2960 id = new class_2960(class_3518.method_15265(o, key));
                K k = registry.method_10223(id);
                if (k == null) throw new JsonSyntaxException("Unknown type '" + id + "'");
                return serializerOf.apply(k).method_517(o, context);
            }
            T t = otherForm.apply(json, context);
            if (t == null) throw new JsonSyntaxException("Expected a JSON object for " + type + ", was " + json);
            return t;
        }

        @Override
        @SuppressWarnings("unchecked")
        public JsonElement serialize(T object, Type type, JsonSerializationContext context) {
            // A constant number provider is written as an object here; Minecraft writes it as a
            // bare number.
            K k = typeOf.apply(object);
            JsonObject o = new JsonObject();
            o.addProperty(key, String.valueOf(registry.method_10221(k)));
            ((class_5335<T>) serializerOf.apply(k)).method_516(o, object, context);
            return o;
        }
    }
}
