package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.20.1's LootConditionTypes (class_217): the vanilla condition types a test or the example needs (yarn names), each in its plainest form. */
public final class class_217 {
    public static final class_5342 INVERTED = register("inverted", new class_5335<Inverted>() {
        @Override
        public void method_516(JsonObject json, Inverted object, JsonSerializationContext context) {
            json.add("term", context.serialize(object.term));
        }

        @Override
        public Inverted method_517(JsonObject json, JsonDeserializationContext context) {
            return new Inverted(class_3518.method_15272(json, "term", context, class_5341.class));
        }
    });
    /** {"predicate": {"items": [ids]}}: the tool is one of the items. */
    public static final class_5342 MATCH_TOOL = register("match_tool", new class_5335<MatchTool>() {
        @Override
        public void method_516(JsonObject json, MatchTool object, JsonSerializationContext context) {
            JsonArray items = new JsonArray();
            object.items.forEach(i -> items.add(class_7923.field_41178.method_10221(i).toString()));
            JsonObject predicate = new JsonObject();
            predicate.add("items", items);
            json.add("predicate", predicate);
        }

        @Override
        public MatchTool method_517(JsonObject json, JsonDeserializationContext context) {
            List<class_1792> items = new ArrayList<>();
            // With no "predicate" or no "items" list the condition here matches no tool, while in
            // Minecraft a missing predicate matches any; other predicate fields such as count or
            // enchantments are neither read nor written.
            JsonObject predicate = json.getAsJsonObject("predicate");
            if (predicate != null && predicate.has("items")) {
                for (class_2960 id : class_3518.<class_2960[]>method_15272(predicate, "items", context, class_2960[].class)) {
                    items.add(class_7923.field_41178.method_17966(id).orElseThrow(() -> new com.google.gson.JsonSyntaxException("Unknown item id '" + id + "'")));
                }
            }
            return new MatchTool(items);
        }
    });
    /** {"block": id}: the block state is of that block. */
    public static final class_5342 BLOCK_STATE_PROPERTY = register("block_state_property", new class_5335<BlockStateProperty>() {
        @Override
        public void method_516(JsonObject json, BlockStateProperty object, JsonSerializationContext context) {
            // The "properties" object is neither written nor read, so only the block is checked,
            // unlike Minecraft.
            json.addProperty("block", class_7923.field_41175.method_10221(object.block).toString());
        }

        @Override
        public BlockStateProperty method_517(JsonObject json, JsonDeserializationContext context) {
            class_2960 id = new class_2960(class_3518.method_15265(json, "block"));
            return new BlockStateProperty(class_7923.field_41175.method_17966(id).orElseThrow(() -> new IllegalArgumentException("Can't find block " + id)));
        }
    });

    private static class_5342 register(String id, class_5335<? extends class_5341> serializer) {
        return class_2378.method_10230(class_7923.field_41135, new class_2960(id), new class_5342(serializer));
    }

    /** minecraft:inverted */
    public record Inverted(class_5341 term) implements class_5341 {
        @Override
        public class_5342 method_29325() {
            return INVERTED;
        }

        @Override
        public boolean test(class_47 context) {
            return !term.test(context);
        }
    }


    /** minecraft:match_tool */
    public record MatchTool(List<class_1792> items) implements class_5341 {
        @Override
        public class_5342 method_29325() {
            return MATCH_TOOL;
        }

        @Override
        public boolean test(class_47 context) {
            class_1799 tool = context.method_296(class_181.field_1229);
            return tool != null && items.contains(tool.method_7909());
        }
    }

    /** minecraft:block_state_property */
    public record BlockStateProperty(class_2248 block) implements class_5341 {
        @Override
        public class_5342 method_29325() {
            return BLOCK_STATE_PROPERTY;
        }

        @Override
        public boolean test(class_47 context) {
            class_2680 state = context.method_296(class_181.field_1224);
            return state != null && state.method_26204() == block;
        }
    }
}
