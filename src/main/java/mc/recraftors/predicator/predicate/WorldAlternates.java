/*
 * Provides two conditions that evaluate a wrapped term against a different server world: one finds
 * a world by its id among the server's worlds, the other takes the world stored in the context
 * under Predicator.other_world. Both return false when no world is found, and otherwise give the
 * term a context copied through Predicator.copyWithWorld. The id-based condition resolves its
 * world key on its first successful test and caches it. bootstrap() registers both types under
 * predicator ids.
 */
package mc.recraftors.predicator.predicate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.stream.StreamSupport;

import mc.recraftors.predicator.Predicator;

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

/**
 * loot condition type container
 */
public class WorldAlternates {
    /**
     * bootstrap() registers whatever instance each field holds at the moment it runs.
     */
    public static class_5342
            id_type = new class_5342(new WorldByIdCondition.Serializer()),
            other_type = new class_5342(new OtherWorldCondition.Serializer());
    /**
     * condition testing a server world
     */
    public static class WorldByIdCondition implements class_5341 {
        /**
         * Cached key, null until initKey finds a world whose key's method_29177() equals id; it is
         * never serialised, only id is.
         */
        private class_5321<class_1937> key;
        protected final class_2960 id;
        protected final class_5341 term;

        /**
         * condition constructor
         *
         * @param id   target world id
         * @param term term to test with
         */
        public WorldByIdCondition(class_2960 id, class_5341 term) {
            this.id = id;
            this.term = term;
        }

        /**
         * initialize world registry key
         * @return whether the key is available
         */
        protected final boolean initKey(MinecraftServer server) {
            // Checked before the cache, so a null server gives false even once a key is cached.
            if (server == null) return false;
            if (this.key != null) return true;
            // Scans server.method_3738() and keeps the first matching key; a miss leaves key null,
            // so the scan is repeated on every later test until a world matches.
            this.key = StreamSupport.stream(server.method_3738().spliterator(), false)
                    .map(class_1937::method_27983)
                    .filter(k -> k.method_29177().equals(this.id))
                    .findFirst().orElse(null);
            return this.key != null;
        }

        @Override
        public class_5342 method_29325() {
            return id_type;
        }

        @Override
        public boolean test(class_47 context) {
            // Both initKey and method_3847 read the server through
            // context.method_299().method_8503(), so a null server returns false before
            // method_3847 is reached.
            if (!initKey(context.method_299().method_8503())) return false;
            class_3218 world = context.method_299().method_8503().method_3847(this.key);
            // The cached key is looked up again on each test, so a world no longer returned for it
            // still gives false.
            if (world == null) return false;
            class_47 copy = Predicator.copyWithWorld(context, world);
            return this.term.test(copy);
        }

        static class Serializer implements class_5335<WorldByIdCondition> {
            @Override
            public void method_516(JsonObject json, WorldByIdCondition object, JsonSerializationContext context) {
                // The id is written as its string form and read back through the deserialization
                // context as a class_2960.
                json.addProperty("world", object.id.toString());
                json.add("term", context.serialize(object.term));
            }

            @Override
            public WorldByIdCondition method_517(JsonObject json, JsonDeserializationContext context) {
                return new WorldByIdCondition(
                        class_3518.method_15272(json, "world", context, class_2960.class),
                        class_3518.method_15272(json, "term", context, class_5341.class)
                );
            }
        }
    }

    /**
     * condition testing a server world from context in {@link Predicator#other_world} parameter
     */
    public static class OtherWorldCondition implements class_5341 {
        protected final class_5341 term;

        /**
         * condition constructor
         *
         * @param term term to test loot context
         */
        public OtherWorldCondition(class_5341 term) {
            this.term = term;
        }

        @Override
        public class_5342 method_29325() {
            return other_type;
        }

        @Override
        public boolean test(class_47 context) {
            // No lookup or caching: the world comes straight from the Predicator.other_world
            // parameter, and an unset parameter gives false.
            class_3218 world = context.method_296(Predicator.other_world);
            if (world == null) return false;
            class_47 copy = Predicator.copyWithWorld(context, world);
            return this.term.test(copy);
        }

        static class Serializer implements class_5335<OtherWorldCondition> {
            @Override
            public void method_516(JsonObject json, OtherWorldCondition object, JsonSerializationContext context) {
                json.add("term", context.serialize(object.term));
            }

            @Override
            public OtherWorldCondition method_517(JsonObject json, JsonDeserializationContext context) {
                return new OtherWorldCondition(class_3518.method_15272(json, "term", context, class_5341.class));
            }
        }
    }

    /**
     * Registers id_type as alternate_world and other_type as other_world; either id resolves only
     * after this has run.
     */
    public static void bootstrap() {
        class_2378.method_10230(class_7923.field_41135, Predicator.id("alternate_world"), id_type);
        class_2378.method_10230(class_7923.field_41135, Predicator.id("other_world"), other_type);
    }
}
