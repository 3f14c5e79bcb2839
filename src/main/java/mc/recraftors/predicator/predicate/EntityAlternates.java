/*
 * Defines a condition that finds an entity by UUID, optionally in a named world, and tests an
 * inner condition against a copy of the context where that entity fills a chosen parameter.
 * ByUuidCondition resolves the world key lazily from the server's worlds and caches it. Its
 * Serializer maps the uuid, entity, world and term JSON keys to the constructor arguments.
 * bootstrap registers the shared by_uuid_type under the id entity_by_uuid, and method_29325
 * returns that same instance.
 */
package mc.recraftors.predicator.predicate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.UUID;
import java.util.stream.StreamSupport;

import mc.recraftors.predicator.Predicator;

import net.minecraft.class_1297;
import net.minecraft.class_169;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3518;
import net.minecraft.class_47;
import net.minecraft.class_5321;
import net.minecraft.class_5335;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class EntityAlternates {
    public static final class_5342 by_uuid_type = new class_5342(new ByUuidCondition.Serializer());

    public static class ByUuidCondition implements class_5341 {
        protected final UUID uuid;
        protected final class_47.class_50 target;
        protected final class_2960 world;
        protected final class_5341 term;

        /**
         * Cache of the world key that matches world. Only initKey sets it, and only once a match
         * is found, so a failed lookup is tried again on each test.
         */
        private class_5321<class_1937> key;

        public ByUuidCondition(UUID uuid, class_47.class_50 target, class_2960 world, class_5341 term) {
            this.uuid = uuid;
            this.target = target;
            this.world = world;
            this.term = term;
        }

        /**
         * Returns true when key is set, either reusing the cached value or scanning the server's
         * worlds for the first whose key id equals world. A null world matches nothing, so the
         * condition then stays on the context's own world.
         */
        protected final boolean initKey(MinecraftServer server) {
            if (server == null) return false;
            if (this.key != null) return true;
            this.key = StreamSupport.stream(server.method_3738().spliterator(), false)
                .map(class_1937::method_27983)
                .filter(k -> k.method_29177().equals(this.world))
                .findFirst()
                .orElse(null);
            return this.key != null;
        }

        @Override
        public class_5342 method_29325() {
            return EntityAlternates.by_uuid_type;
        }

        @Override
        public boolean test(class_47 context) {
            class_3218 serverWorld = context.method_299();
            if (this.initKey(serverWorld.method_8503())) {
                // Switches to the world named by key; if that lookup gives null, the check below
                // fails the test.
                serverWorld = serverWorld.method_8503().method_3847(this.key);
            }
            if (serverWorld == null) return false;
            class_1297 entity = serverWorld.method_14190(this.uuid);
            if (entity == null) return false;
            // term is tested against the copy, which carries the found entity under the parameter
            // taken from target, not against the incoming context.
            class_169<class_1297> param = this.target.method_315();
            class_47 copy = Predicator.copyContext(context, ContextTransformer.defaulted(param, entity));
            return this.term.test(copy);
        }

        static class Serializer implements class_5335<ByUuidCondition> {
            @Override
            public void method_516(JsonObject json, ByUuidCondition object, JsonSerializationContext context) {
                json.add("uuid", context.serialize(object.uuid));
                json.add("entity", context.serialize(object.target));
                if (object.world != null) {
                    json.addProperty("world", object.world.toString());
                }
                json.add("term", context.serialize(object.term));
            }

            @Override
            public ByUuidCondition method_517(JsonObject json, JsonDeserializationContext context) {
                final var uuid = class_3518.method_15272(json, "uuid", context, UUID.class);
                final var target = class_3518.method_15272(json, "entity", context, class_47.class_50.class);
                // world is optional. When it is absent the field stays null, and the Serializer
                // leaves it out when writing.
                final var world = class_3518.method_15289(json, "world") ? class_2960.method_12829(json.get("world").getAsString()) : null;
                final var term = class_3518.method_15272(json, "term", context, class_5341.class);
                return new ByUuidCondition(uuid, target, world, term);
            }
        }
    }

    public static void bootstrap() {
        class_2378.method_10230(class_7923.field_41135, Predicator.id("entity_by_uuid"), by_uuid_type);
    }
}
