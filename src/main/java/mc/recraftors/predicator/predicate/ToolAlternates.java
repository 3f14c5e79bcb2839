/*
 * Defines four condition types that each evaluate a wrapped term against a different item stack:
 * the one in an entity's main hand or offhand, the one in a configured slot, or one held inside a
 * container item that the context already carries. Each test resolves a stack from a SlotContext
 * or from the context, copies the context through Predicator.copyContext with
 * ContextTransformer.defaulted for class_181.field_1229 and that stack, and passes the copy to the
 * term. A nested Serializer maps each condition to and from JSON. The class_5342 instances that
 * pair those serializers become reachable by id only after bootstrap() registers them.
 */
package mc.recraftors.predicator.predicate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Optional;

import mc.recraftors.predicator.Predicator;
import mc.recraftors.predicator.slot.SlotContext;
import mc.recraftors.predicator.slot.SlotEntry;
import mc.recraftors.predicator.slot.VanillaSlots;
import mc.recraftors.predicator.util.InventoryAccessor;
import mc.recraftors.predicator.util.PredicatorItemContainer;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_3518;
import net.minecraft.class_47;
import net.minecraft.class_5335;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_7923;

/**
 * Loot condition type container
 */
public class ToolAlternates {
    /**
     * Each type wraps one serializer instance created at class initialisation, and each
     * condition's method_29325 returns its matching type, so the type a condition reports and the
     * serializer that reads it stay paired.
     */
    public static final class_5342
            main_hand_type = new class_5342(new MainHandCondition.Serializer()),
            off_hand_type = new class_5342(new OffHandCondition.Serializer()),
            slot_type = new class_5342(new SlotCondition.Serializer()),
            inner_item_type = new class_5342(new InnerItemCondition.Serializer());

    /**
     * Abstract condition testing a slot item stack
     */
    public static abstract class AbstractSlotCondition implements class_5341 {
        /**
         * The term is never tested on the incoming context, only on the copy built in test; target
         * chooses which context entity owns the slot, read through target.method_315().
         */
        protected final class_5341 term;
        protected final class_47.class_50 target;

        /**
         * condition constructor
         * @param term condition to test item stack with
         * @param target target entity
         */
        public AbstractSlotCondition(class_5341 term, class_47.class_50 target) {
            this.term = term;
            this.target = target;
        }

        /**
         * get slot data
         * @return slot
         */
        protected abstract SlotEntry getSlot();

        /**
         * Returns false without evaluating term when the target entity is absent or the slot
         * yields an empty Optional. The SlotContext is built from the entity alone, and unlike
         * SlotCondition.test, an exception from the stack provider is not caught here but
         * propagates to the caller.
         */
        @Override
        public boolean test(class_47 context) {
            class_1297 entity = context.method_296(target.method_315());
            if (entity == null) return false;
            SlotContext ctx = SlotContext.ofEntity(entity);
            Optional<class_1799> stack = getSlot().stackProvider().apply(ctx);
            if (stack.isEmpty()) return false;
            class_47 copy = Predicator.copyContext(context, ContextTransformer
                    .defaulted(class_181.field_1229, stack.get()));
            return this.term.test(copy);
        }

        /**
         * Abstract serializer for {@link AbstractSlotCondition}
         * @param <T> condition type
         */
        protected static abstract class Serializer<T extends AbstractSlotCondition>
                implements class_5335<T> {
            /**
             * build instance of type
             * @param term term to test against
             * @param target target entity
             * @return new instance T
             */
            protected abstract T build(class_5341 term, class_47.class_50 target);
            /**
             * The target is always written under "entity", although reading treats that field as
             * optional.
             */
            @Override
            public final void method_516(JsonObject json, T object, JsonSerializationContext context) {
                json.add("entity", context.serialize(object.target));
                json.add("term", context.serialize(object.term));
            }

            /**
             * When "entity" is absent the target falls back to class_47.class_50.field_935;
             * subclasses supply only build, so both hand conditions share one JSON shape with no
             * slot field.
             */
            @Override
            public final T method_517(JsonObject json, JsonDeserializationContext context) {
                class_5341 term = class_3518.method_15272(json, "term", context, class_5341.class);
                class_47.class_50 entity;
                if (json.has("entity")) {
                    entity = class_3518.method_15272(json, "entity", context, class_47.class_50.class);
                } else entity = class_47.class_50.field_935;
                return build(term, entity);
            }
        }
    }

    /**
     * Condition testing a main hand item stack
     */
    public static class MainHandCondition extends AbstractSlotCondition {
        /**
         * condition constructor
         *
         * @param term   condition to test item stack with
         * @param target target entity
         */
        public MainHandCondition(class_5341 term, class_47.class_50 target) {
            super(term, target);
        }

        /**
         * The slot is fixed by the type, which is why the serializer never writes one.
         */
        @Override
        protected SlotEntry getSlot() {
            return VanillaSlots.ENTITY_MAIN_HAND;
        }

        @Override
        public class_5342 method_29325() {
            return main_hand_type;
        }

        /**
         * Only build is overridden; writing and reading are final in the base serializer.
         */
        static class Serializer extends AbstractSlotCondition.Serializer<MainHandCondition> {
            @Override
            protected MainHandCondition build(class_5341 term, class_47.class_50 target) {
                return new MainHandCondition(term, target);
            }
        }
    }

    /**
     * Condition testing a offhand item stack
     */
    public static class OffHandCondition extends AbstractSlotCondition {
        /**
         * condition constructor
         *
         * @param term   condition to test item stack with
         * @param target target entity
         */
        public OffHandCondition(class_5341 term, class_47.class_50 target) {
            super(term, target);
        }

        @Override
        protected SlotEntry getSlot() {
            // Fixed slot for this type; like the main hand variant, the JSON carries only entity
            // and term.
            return VanillaSlots.ENTITY_OFFHAND;
        }

        @Override
        public class_5342 method_29325() {
            return off_hand_type;
        }

        static class Serializer extends AbstractSlotCondition.Serializer<OffHandCondition> {
            @Override
            protected OffHandCondition build(class_5341 term, class_47.class_50 target) {
                return new OffHandCondition(term, target);
            }
        }
    }

    /**
     * Condition testing a given slot
     */
    public static class SlotCondition implements class_5341 {
        protected final class_5341 term;
        protected final class_47.class_50 target;
        protected final SlotEntry slot;

        /**
         * condition constructor
         *
         * @param term   condition to test item stack with
         * @param target target entity
         * @param slot   slot to test
         */
        public SlotCondition(class_5341 term, class_47.class_50 target, SlotEntry slot) {
            this.term = term;
            this.target = target;
            this.slot = slot;
        }

        @Override
        public class_5342 method_29325() {
            return slot_type;
        }

        /**
         * Gathers every slot source before resolving: the target entity, the block entity under
         * class_181.field_1228, a screen and an inventory. A class_1657 gives both its field_7512
         * screen and its method_31548() inventory; otherwise an InventoryAccessor entity supplies
         * the inventory, and only when the entity is neither does an InventoryAccessor block
         * entity supply it. A null entity fails both instanceof checks, so a context holding just
         * a block entity still reaches the block branch.
         */
        @Override
        public boolean test(class_47 context) {
            class_1297 entity = context.method_296(target.method_315());
            class_2586 blockEntity = context.method_296(class_181.field_1228);
            class_1703 screen = null;
            class_1263 inv = null;
            if (entity instanceof class_1657 pl) {
                screen = pl.field_7512;
                inv = pl.method_31548();
            } else if (entity instanceof InventoryAccessor access) {
                inv = access.predicator_getInventory();
            } else if (blockEntity instanceof InventoryAccessor blockAccess) {
                inv = blockAccess.predicator_getInventory();
            }
            // The last SlotContext argument is always passed as null here.
            SlotContext ctx = SlotContext.of(entity, screen, blockEntity, inv, null);
            class_1799 stack = null;
            // Any exception from the slot's provider is logged and handled like an empty slot, so
            // a failing slot makes the condition false instead of aborting the evaluation.
            try {
                Optional<class_1799> opt = slot.stackProvider().apply(ctx);
                if (opt.isPresent()) stack = opt.get();
            } catch (Exception e) {
                Predicator.LOGGER.error(e);
            }
            if (stack != null) {
                class_47 copy = Predicator.copyContext(context,
                        ContextTransformer.defaulted(class_181.field_1229, stack));
                return this.term.test(copy);
            }
            return false;
        }

        static class Serializer implements class_5335<SlotCondition> {

            @Override
            public void method_516(JsonObject json, SlotCondition object, JsonSerializationContext context) {
                json.add("entity", context.serialize(object.target));
                json.add("slot", context.serialize(object.slot));
                json.add("term", context.serialize(object.term));
            }

            /**
             * "slot" is read as a SlotEntry through the deserialization context, and a missing
             * "entity" falls back to class_47.class_50.field_935, as in the hand serializers.
             */
            @Override
            public SlotCondition method_517(JsonObject json, JsonDeserializationContext context) {
                SlotEntry slot = class_3518.method_15272(json, "slot", context, SlotEntry.class);
                class_47.class_50 target;
                if (json.has("entity")) {
                    target = class_3518.method_15272(json, "entity", context, class_47.class_50.class);
                } else target = class_47.class_50.field_935;
                class_5341 term = class_3518.method_15272(json, "term", context, class_5341.class);
                return new SlotCondition(term, target, slot);
            }
        }
    }

    /**
     * Condition testing an inner item
     */
    public static class InnerItemCondition implements class_5341 {
        /**
         * Both index and key are kept; which one is used is decided per container at test time by
         * predicator_isKeyed().
         */
        protected final int index;
        protected final String key;
        protected final class_5341 term;

        /**
         * condition constructor
         * @param index item index in container
         * @param key item key in keyed container
         * @param term condition to test item stack with
         */
        public InnerItemCondition(int index, String key, class_5341 term) {
            this.index = index;
            this.key = key;
            this.term = term;
        }

        @Override
        public class_5342 method_29325() {
            return inner_item_type;
        }

        /**
         * Reads the stack already bound to class_181.field_1229, such as one set by the slot
         * conditions above, so it yields false when nothing is bound or the item is not a
         * PredicatorItemContainer. The inner stack then replaces that binding for the term, which
         * lets these conditions nest to reach deeper items.
         */
        @Override
        public boolean test(class_47 context) {
            class_1799 stack = context.method_296(class_181.field_1229);
            if (stack != null
                    && stack.method_7909() instanceof PredicatorItemContainer container) {
                // Typed as Object so predicator_getInner receives either the String key, possibly
                // null, or the index boxed as an Integer.
                Object o = container.predicator_isKeyed() ? key : index;
                Optional<class_1799> opt = container.predicator_getInner(stack, o);
                if (opt.isEmpty()) return false;
                class_47 copy = Predicator.copyContext(context,
                        ContextTransformer.defaulted(class_181.field_1229, opt.get()));
                return this.term.test(copy);
            }
            return false;
        }

        static class Serializer implements class_5335<InnerItemCondition> {
            @Override
            public void method_516(JsonObject json, InnerItemCondition object, JsonSerializationContext context) {
                // An index below zero and a null key are left out of the JSON; since reading
                // defaults index to 0, an index of -1 is read back as 0.
                if (object.index >= 0) {
                    json.addProperty("index", object.index);
                }
                if (object.key != null) {
                    json.addProperty("key", object.key);
                }
                json.add("term", context.serialize(object.term));

            }

            @Override
            public InnerItemCondition method_517(JsonObject json, JsonDeserializationContext context) {
                // Defaults are index 0 and key null; a non-primitive value for either field is
                // skipped instead of rejected, while a primitive that is not numeric makes
                // getAsInt throw.
                int index = 0;
                String key = null;
                if (json.has("index") && json.get("index").isJsonPrimitive()) {
                    index = json.get("index").getAsInt();
                }
                if (json.has("key") && json.get("key").isJsonPrimitive()) {
                    key = json.get("key").getAsString();
                }
                class_5341 term = class_3518.method_15272(json, "term", context, class_5341.class);
                return new InnerItemCondition(index, key, term);
            }
        }
    }

    /**
     * Adds the type to the class_7923.field_41135 registry under Predicator.id(s).
     */
    private static void register(String s, class_5342 t) {
        class_2378.method_10230(class_7923.field_41135, Predicator.id(s), t);
    }

    /**
     * Must run before any of these four ids can be resolved from the registry.
     */
    public static void bootstrap() {
        register("main_hand_tool", main_hand_type);
        register("off_hand_tool", off_hand_type);
        register("slot_tool", slot_type);
        register("inner_item", inner_item_type);
    }
}
