package mc.recraftors.predicator.slot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

/**
 *
 * @param json fallback serialized form, used when this entry has no registry key
 */
public record SlotEntry(int slotId, Function<SlotContext, Optional<class_1799>> stackProvider, JsonElement json) {
    /**
     * Leaves json null, so serialize returns null for an entry with no registry key.
     */
    public SlotEntry(int slotId, Function<SlotContext, Optional<class_1799>> stackProvider) {
        this(slotId, Objects.requireNonNull(stackProvider), null);
    }

    /**
     * Adapts a provider returning a nullable stack; null becomes an empty Optional.
     */
    public static SlotEntry of(int slotId, Function<SlotContext, class_1799> stackProvider) {
        Objects.requireNonNull(stackProvider);
        return new SlotEntry(slotId, ctx -> Optional.ofNullable(stackProvider.apply(ctx)));
    }

    public static final class Serializer implements JsonSerializer<SlotEntry>, JsonDeserializer<SlotEntry> {

        @Override
        public SlotEntry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A string is read as a slot id; one that is no valid id throws. getEntry may create
            // it through a registered provider, and an unknown id throws.
            if (json.isJsonPrimitive()) {
                class_2960 id = new class_2960(json.getAsString());
                return SlotRegistry.getInstance().getEntry(id).orElseThrow(() -> new JsonParseException("Unknown slot " + id));
            }
            else if (json.isJsonObject()) {
                throw new JsonParseException("Object slot parsing not yet supported");
            }
            // Arrays and JSON null deserialize to null.
            return null;
        }

        @Override
        public JsonElement serialize(SlotEntry src, Type typeOfSrc, JsonSerializationContext context) {
            //serialize as preset
            Optional<class_2960> opt = SlotRegistry.getInstance().getKey(src);
            // A registry key takes precedence over json. The reverse lookup uses record equality,
            // so slotId, provider and json must all be equal.
            return opt.map(key -> (JsonElement) new JsonPrimitive(key.toString())).orElse(src.json());
        }
    }
}
