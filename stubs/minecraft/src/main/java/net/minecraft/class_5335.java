package net.minecraft;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/** Stand-in for Minecraft 1.20.1's JsonSerializer (class_5335): writes an object's fields to JSON and reads them back. */
public interface class_5335<T> {
    /** toJson */
    void method_516(JsonObject json, T object, JsonSerializationContext context);

    /** fromJson */
    T method_517(JsonObject json, JsonDeserializationContext context);
}
