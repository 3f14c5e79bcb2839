package net.minecraft;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/** Stand-in for Minecraft 1.20.1's JsonHelper (class_3518), in intermediary names: only what the mod and the host use. */
public final class class_3518 {
    /** hasString */
    public static boolean method_15289(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonPrimitive() && json.getAsJsonPrimitive(key).isString();
    }

    /** getString: a string member, which must be there */
    public static String method_15265(JsonObject json, String key) {
        if (!json.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        JsonElement e = json.get(key);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
        return e.getAsString();
    }

    /** deserialize: a member read as the given type, which must be there */
    public static <T> T method_15272(JsonObject json, String key, JsonDeserializationContext context, Class<? extends T> type) {
        if (!json.has(key)) throw new JsonSyntaxException("Missing " + key);
        return context.deserialize(json.get(key), type);
    }

    /** deserialize: a member read as the given type, or the default when it is absent */
    public static <T> T method_15283(JsonObject json, String key, T defaultValue, JsonDeserializationContext context, Class<? extends T> type) {
        return json.has(key) ? context.deserialize(json.get(key), type) : defaultValue;
    }
}
