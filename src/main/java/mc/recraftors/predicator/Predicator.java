/*
 * Runs Predicator's event checks for a block, item, entity type, biome or world. For each object
 * it finds the tags whose id namespace is predicator and whose path either starts with an
 * event-specific prefix or equals the global tags path. That list is cached per object in one of
 * seventeen static maps, and each tag is resolved to a server-side condition through
 * getMatchingCondition. The conditions are then tested against a given class_47 context: a tag
 * with no condition passes, and so does an object with no relevant tags. reloadHook empties those
 * caches; until it runs, each cached list stays as first computed. The class also copies contexts
 * with transformed or world-replaced parameters, detects by reflection whether a block class
 * overrides its onUse method, and creates parameter keys and a boolean rule at class load.
 */
package mc.recraftors.predicator;

import com.mojang.brigadier.context.CommandContext;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

import mc.recraftors.predicator.predicate.ContextTransformer;
import mc.recraftors.predicator.slot.SlotRegistry;
import mc.recraftors.predicator.util.ContextParameterSetDuplicator;
import mc.recraftors.predicator.util.ContextParameterSetGetter;
import mc.recraftors.predicator.util.LootContextTypeAllower;
import mc.recraftors.predicator.util.RandomAccessor;
import mc.recraftors.unruled_api.UnruledApi;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_169;
import net.minecraft.class_176;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3610;
import net.minecraft.class_3965;
import net.minecraft.class_47;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_5363;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8490;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Main Predicator Class. */
public class Predicator {

    /**
     * Method name that overridesOnUse passes to getMethod. It is the readable name when
     * PredicatorEarlyUtils.dev is set, otherwise "method_" plus one of two numeric suffixes chosen
     * by whether map_shift equals 1. If the name matches nothing, every lookup throws
     * NoSuchMethodException and each block class is cached as not overriding.
     */
    public static final String m_blockState_onUse = PredicatorEarlyUtils.dev?"onUse":"method_"+(PredicatorEarlyUtils.map_shift == 1 ? "55781" : "9534");
    /**
     * Per-class cache of overridesOnUse results, so each class is inspected by reflection at most
     * once. reloadHook never clears this map; it only puts the seed entry back.
     */
    private static final Map<Class<? extends class_2248>, Boolean> block_override_onUse = new HashMap<>();

    static {
        // Seed entry: the base block class maps to false, so plain instances of it hit the cache
        // and skip reflection.
        block_override_onUse.put(class_2248.class, false);
    }

    /**
     * Per-block cache of break-relevant tags, filled lazily by onBreakRelevantTags. This map and
     * the sixteen below each hold a list computed once per key, and only reloadHook empties them.
     */
    private static final Map<class_2248, Collection<class_6862<class_2248>>> block_relevant_tags_onBreak = new HashMap<>();
    private static final Map<class_2248, Collection<class_6862<class_2248>>> block_relevant_tags_onUse = new HashMap<>();
    private static final Map<class_1792, Collection<class_6862<class_1792>>> item_relevant_tags_onUse = new HashMap<>();
    private static final Map<class_1792, Collection<class_6862<class_1792>>> item_relevant_tags_onAttack = new HashMap<>();
    /**
     * Shared by itemHasCraftCondition and checkItemOnCraftPredicates through
     * onCraftItemRelevantTags, so whichever runs first fills it for both.
     */
    private static final Map<class_1792, Collection<class_6862<class_1792>>> item_relevant_tags_onCraft = new HashMap<>();
    private static final Map<class_1792, Collection<class_6862<class_1792>>> item_relevant_tags_onChat = new HashMap<>();
    private static final Map<class_1792, Collection<class_6862<class_1792>>> item_relevant_tags_onCommand = new HashMap<>();
    private static final Map<class_1792, Collection<class_6862<class_1792>>> item_relevant_tags_onPlayerCommand = new HashMap<>();
    /**
     * Keyed by entity type rather than by entity, so all entities of one type share a single
     * cached tag list.
     */
    private static final Map<class_1299<?>, Collection<class_6862<class_1299<?>>>> entity_relevant_tags_onInteract = new HashMap<>();
    private static final Map<class_1299<?>, Collection<class_6862<class_1299<?>>>> entity_relevant_tags_onAttack = new HashMap<>();
    /**
     * Keyed by the biome value; on a miss, the tags come from the server's biome registry entry
     * for that value.
     */
    private static final Map<class_1959, Collection<class_6862<class_1959>>> biome_relevant_tags_onChat = new HashMap<>();
    private static final Map<class_1959, Collection<class_6862<class_1959>>> biome_relevant_tags_onCommand = new HashMap<>();
    private static final Map<class_1959, Collection<class_6862<class_1959>>> biome_relevant_tags_onPlayerCommand = new HashMap<>();
    /**
     * Keyed by the world object, but the tags held here belong to the field_41224 registry entry
     * found through the world's key.
     */
    private static final Map<class_1937, Collection<class_6862<class_5363>>> world_relevant_tags_onChat = new HashMap<>();
    private static final Map<class_1937, Collection<class_6862<class_5363>>> world_relevant_tags_onCommand = new HashMap<>();
    private static final Map<class_1937, Collection<class_6862<class_5363>>> world_relevant_tags_onPlayerCommand = new HashMap<>();
    private static final Map<class_1937, Collection<class_6862<class_5363>>> world_relevant_tags_onPlayerMoveToWorld = new HashMap<>();

    public static final Logger LOGGER = LogManager.getLogger("predicator");

    /**
     * Exact parameter list for the reflective lookup. getMethod matches both the types and their
     * order, so changing or reordering any entry makes the lookup fail and overridesOnUse return
     * false.
     */
    private static final Class<?>[] onUse_m_args = new Class[] {
            class_2680.class,
            class_1937.class,
            class_2338.class,
            class_1657.class,
            class_1268.class,
            class_3965.class
    };

    /** Creates a Predicator namespaced identifier using its namespace */
    public static class_2960 id(String path) {
        // The namespace is fixed and the path is used as given; for example, id("fluid_state")
        // names predicator:fluid_state.
        return class_2960.method_43902("predicator", path);
    }

    /** Creates a Predicator identifier from a "namespace:path" string, defaulting to the Predicator namespace */
    public static class_2960 idParse(String path) {
        // Starts with the default namespace and the whole string as the path, so input without a
        // colon, such as "foo", becomes predicator:foo.
        String[] ps = {"predicator", path};
        int i = path.indexOf(':');
        // Only the first colon splits the string: "a:b:c" gives namespace a and path b:c.
        if (i >= 0) {
            ps[1] = path.substring(i + 1);
            // A leading colon (i == 0) keeps the default namespace, so ":foo" becomes
            // predicator:foo.
            if (i >= 1) {
                ps[0] = path.substring(0, i);
            }
        }
        return class_2960.method_43902(ps[0], ps[1]);
    }

    /**
     * Five registry keys from class_7924. field_41236 and field_41224 are the same keys this class
     * reads for biome and world tag lookups.
     */
    public static final class_5321<class_2378<?>>[] global_tag_registries = new class_5321[] {
            class_7924.field_41197,
            class_7924.field_41236,
            class_7924.field_41266,
            class_7924.field_41224,
            class_7924.field_41254
    };
    /**
     * Assigned in the second static initializer, from the value that predicator_allowAll returns
     * on the cast class_176 instance.
     */
    public static final class_176 contextType;

    /**
     * Keys built from predicator ids, each typed by the value it carries. They are created during
     * class initialization, before the second static block runs.
     */
    public static final class_169<class_1297> other_entity =
            new class_169<>(id("other_entity"));

    public static final class_169<class_1297> mount_entity =
            new class_169<>(id("mount_entity"));

    public static final class_169<class_1799> crafting_stack =
            new class_169<>(id("crafting_stack"));

    /**
     * This key's id path is command_source, not command_context, so any lookup of it by id must
     * use command_source.
     */
    public static final class_169<CommandContext<class_2168>> command_context =
            new class_169<>(id("command_source"));

    public static final class_169<class_3218> other_world =
            new class_169<>(id("other_world"));

    public static final class_169<class_3610> fluid_state =
            new class_169<>(id("fluid_state"));

    /** onUse check setting registry key. */
    public static final class_1928.class_4313<class_1928.class_4310> onUse_requireOverride_key;

    static {
        // Static initializers run in text order, so this block sees every field above already set.
        // SlotRegistry.bootstrap runs last, after the rule has been registered.
        contextType = ((LootContextTypeAllower)class_176.method_35554().method_782()).predicator_allowAll();
        // Registers a boolean rule named predicator_onUseRequireOverride with default true; the
        // returned key is stored for reading the rule later.
        onUse_requireOverride_key = UnruledApi.registerBoolean("predicator_onUseRequireOverride", class_1928.class_5198.field_24094, true);
        SlotRegistry.bootstrap();
    }

    /** copies a LootContext with its parameters passed through the given transformer */
    public static <T> class_47 copyContext(class_47 context, ContextTransformer<T> transformer) {
        // Reaches the context's parameter set through the ContextParameterSetGetter cast,
        // duplicates it through the transformer, and wraps the copy in a fresh builder.
        class_8567 orig = ((ContextParameterSetGetter) context).predicator$getParameterSet();
        class_8567 copy = ((ContextParameterSetDuplicator)orig).predicator$duplicate(transformer);
        // Before building, the builder is given the original context's random source (method_294),
        // so the copy shares it instead of getting a new one.
        class_47.class_48 builder = new class_47.class_48(copy);
        ((RandomAccessor)builder).predicator$setRandom(context.method_294());
        return builder.method_309(null);
    }

    /**
     * Follows the same steps as copyContext, except that the parameter set is duplicated with the
     * given world substituted. A null world fails here with NullPointerException, before any
     * duplication starts.
     */
    public static class_47 copyWithWorld(class_47 context, class_3218 world) {
        Objects.requireNonNull(world);
        class_8567 orig = ((ContextParameterSetGetter) context).predicator$getParameterSet();

        class_8567 copy = ((ContextParameterSetDuplicator)orig).predicator$duplicateWithWorld(world);
        class_47.class_48 builder = new class_47.class_48(copy);
        ((RandomAccessor)builder).predicator$setRandom(context.method_294());
        return builder.method_309(null);
    }

    /**
     * Reports whether the block's runtime class has a public method with the onUse name and exact
     * parameter list that is declared somewhere other than class_4970. Results are cached per
     * class, so all blocks of one class share one answer.
     */
    public static boolean overridesOnUse(class_2248 block) {
        Class<? extends class_2248> c = block.getClass();
        return block_override_onUse.computeIfAbsent(c, (k) -> {
            try {
                if (PredicatorEarlyUtils.dev_log) {
                    // Dev-only dump of every public method of the class. It prints once per class,
                    // because the lambda runs only on a cache miss.
                    for (Method m : block.getClass().getMethods()) {
                        LOGGER.info(" > block method > {} ({})", m.getName(), Arrays.toString(m.getParameterTypes()));
                    }
                }
                // getMethod also finds inherited public methods. A class that only inherits the
                // class_4970 version yields false, while a declaration in the class itself or any
                // superclass between them yields true.
                return k.getMethod(m_blockState_onUse, onUse_m_args).getDeclaringClass() != class_4970.class;
            } catch (NoSuchMethodException ignore) {
                // A missing method is cached as false, the same result as no override.
                return false;
            }
        });
    }

    /**
     * Empties all seventeen tag caches, so the next lookup for each key recomputes from the tags
     * present at that time.
     */
    public static void reloadHook() {
        Predicator.block_relevant_tags_onBreak.clear();
        Predicator.block_relevant_tags_onUse.clear();
        Predicator.item_relevant_tags_onUse.clear();
        Predicator.item_relevant_tags_onAttack.clear();
        Predicator.item_relevant_tags_onCraft.clear();
        Predicator.item_relevant_tags_onChat.clear();
        Predicator.item_relevant_tags_onCommand.clear();
        Predicator.item_relevant_tags_onPlayerCommand.clear();
        Predicator.entity_relevant_tags_onInteract.clear();
        Predicator.entity_relevant_tags_onAttack.clear();
        Predicator.biome_relevant_tags_onChat.clear();
        Predicator.biome_relevant_tags_onCommand.clear();
        Predicator.biome_relevant_tags_onPlayerCommand.clear();
        Predicator.world_relevant_tags_onChat.clear();
        Predicator.world_relevant_tags_onCommand.clear();
        Predicator.world_relevant_tags_onPlayerCommand.clear();
        Predicator.world_relevant_tags_onPlayerMoveToWorld.clear();

        // Only the seed is put back. block_override_onUse is never cleared, so per-class override
        // results cached earlier survive a reload.
        Predicator.block_override_onUse.put(class_2248.class, false);
    }

    /**
     * Only when dev_log is set, logs the entry's registry id and the ids of its relevant tags;
     * otherwise the id lookup and the stream are skipped.
     */
    private static <T> void devLogTags(class_2378<T> reg, T entry, Collection<class_6862<T>> tags) {
        if (PredicatorEarlyUtils.dev_log) LOGGER.info("Relevant tags for {}: {}", reg.method_10221(entry), tags.stream().map(class_6862::comp_327).toList());
    }

    /**
     * Accepts a tag only if its id namespace is predicator and its path either starts with the
     * onUse prefix or equals the global tags path exactly. The eight filters below apply the same
     * rule, each with its own prefix.
     */
    private static boolean onUseCheckTagKey(class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator")
                && (
                        key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onUse_relevant_tags_path)
                        || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path)
        );
    }

    private static boolean onBreakCheckTagKey(class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator")
                && (
                        key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onBreak_relevant_tags_path)
                        || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path)
        );
    }

    private static boolean onInteractCheckTagKey(class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator")
                && (
                key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onInteract_relevant_tags_path)
                        || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path)
        );
    }

    private static boolean onAttackCheckTagKey(class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator")
                && (
                key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onAttack_relevant_tags_path)
                        || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path)
        );
    }

    private static boolean onCraftCheckTagKey(class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator")
                && (
                key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onCraft_relevant_tags_path)
                        || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path)
        );
    }

    private static boolean onChatCheckTagKey(class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator")
                && (
                key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onChat_relevant_tags_path)
                        || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path)
        );
    }

    /**
     * Uses the onCommandExec prefix, which the command-execution caches and
     * checkCommandExecutionPredicates share.
     */
    private static boolean onCommandCheckTagKey(class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator")
                && (
                key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onCommandExec_relevant_tags_path)
                        || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path)
        );
    }

    private static boolean onPlayerCommandCheckTagKey(class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator")
                && (
                key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onPlayerCommand_relevant_tags_path)
                        || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path)
        );
    }

    private static boolean onPlayerMoveToWorldCheckTagKey(class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator")
                && (
                key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onPlayerMoveToWorld_relevant_tags_path)
                        || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path)
        );
    }

    /**
     * Computed once per item: streams the item's tags via method_40131().method_40228(), keeps
     * those passing the onUse filter, and stores the resulting list. Later calls return the stored
     * list until reloadHook clears it.
     */
    private static Collection<class_6862<class_1792>> onUseItemRelevantTags(class_1792 item) {
        return item_relevant_tags_onUse.computeIfAbsent(item, (i) -> i.method_40131().method_40228().filter(Predicator::onUseCheckTagKey).toList());
    }

    private static Collection<class_6862<class_1792>> onAttackItemRelevantTags(class_1792 item) {
        return item_relevant_tags_onAttack.computeIfAbsent(item, (i) -> i.method_40131().method_40228().filter(Predicator::onAttackCheckTagKey).toList());
    }

    private static Collection<class_6862<class_1792>> onCraftItemRelevantTags(class_1792 item) {
        return item_relevant_tags_onCraft.computeIfAbsent(item, (i) -> i.method_40131().method_40228().filter(Predicator::onCraftCheckTagKey).toList());
    }

    private static Collection<class_6862<class_1792>> onChatRelevantItemTags(class_1792 item) {
        return item_relevant_tags_onChat.computeIfAbsent(item, (i) -> i.method_40131().method_40228().filter(Predicator::onChatCheckTagKey).toList());
    }

    private static Collection<class_6862<class_1792>> onCommandRelevantItemTags(class_1792 item) {
        return item_relevant_tags_onCommand.computeIfAbsent(item, (i) -> i.method_40131().method_40228().filter(Predicator::onCommandCheckTagKey).toList());
    }

    private static Collection<class_6862<class_1792>> onPlayerCommandRelevantItemTags(class_1792 item) {
        return item_relevant_tags_onPlayerCommand.computeIfAbsent(item, (i) -> i.method_40131().method_40228().filter(Predicator::onPlayerCommandCheckTagKey).toList());
    }

    /**
     * Uses the same caching pattern, over the block's tags obtained through method_40142.
     */
    private static Collection<class_6862<class_2248>> onUseBlockRelevantTags(class_2248 block) {
        return block_relevant_tags_onUse.computeIfAbsent(block, (b) -> b.method_40142().method_40228().filter(Predicator::onUseCheckTagKey).toList());
    }

    private static Collection<class_6862<class_2248>> onBreakRelevantTags(class_2248 block) {
        return block_relevant_tags_onBreak.computeIfAbsent(block, (b) -> b.method_40142().method_40228().filter(Predicator::onBreakCheckTagKey).toList());
    }
    
    /**
     * Entity tags come from the type's method_40124 holder, so the entity's state never affects
     * which tags apply.
     */
    private static Collection<class_6862<class_1299<?>>> onInteractRelevantTags(class_1299<?> entityType) {
        return entity_relevant_tags_onInteract.computeIfAbsent(entityType, (e) -> e.method_40124().method_40228().filter(Predicator::onInteractCheckTagKey).toList());
    }

    private static Collection<class_6862<class_1299<?>>> onAttackRelevantTags(class_1299<?> entityType) {
        return entity_relevant_tags_onAttack.computeIfAbsent(entityType, (e) -> e.method_40124().method_40228().filter(Predicator::onAttackCheckTagKey).toList());
    }

    private static Collection<class_6862<class_1959>> onChatRelevantBiomeTags(class_1959 biome, MinecraftServer server) {
        // Resolves the biome through the server's field_41236 registry to reach its tags. The
        // server argument is used only on a cache miss; later calls ignore it.
        return biome_relevant_tags_onChat.computeIfAbsent(biome, (b) -> server.method_30611().method_30530(class_7924.field_41236).method_47983(b).method_40228().filter(Predicator::onChatCheckTagKey).toList());
    }

    private static Collection<class_6862<class_1959>> onCommandRelevantBiomeTags(class_1959 biome, MinecraftServer server) {
        return biome_relevant_tags_onCommand.computeIfAbsent(biome, (b) -> server.method_30611().method_30530(class_7924.field_41236).method_47983(b).method_40228().filter(Predicator::onCommandCheckTagKey).toList());
    }

    private static Collection<class_6862<class_1959>> onPlayerCommandRelevantBiomeTags(class_1959 biome, MinecraftServer server) {
        return biome_relevant_tags_onPlayerCommand.computeIfAbsent(biome, (b) -> server.method_30611().method_30530(class_7924.field_41236).method_47983(b).method_40228().filter(Predicator::onPlayerCommandCheckTagKey).toList());
    }

    private static Collection<class_6862<class_5363>> onChatRelevantWorldTags(class_3218 world, MinecraftServer server) {
        // Converts the world's key (method_27983) with class_7924.method_47518 and fetches that
        // entry from the field_41224 registry. The entry's tags, not the world object's, are then
        // filtered.
        return world_relevant_tags_onChat.computeIfAbsent(world, (w) -> server.method_30611().method_30530(class_7924.field_41224).method_40290(class_7924.method_47518(w.method_27983())).method_40228().filter(Predicator::onChatCheckTagKey).toList());
    }

    private static Collection<class_6862<class_5363>> onCommandRelevantWorldTags(class_3218 world, MinecraftServer server) {
        return world_relevant_tags_onCommand.computeIfAbsent(world, (w) -> server.method_30611().method_30530(class_7924.field_41224).method_40290(class_7924.method_47518(w.method_27983())).method_40228().filter(Predicator::onCommandCheckTagKey).toList());
    }

    private static Collection<class_6862<class_5363>> onPlayerCommandRelevantWorldTags(class_3218 world, MinecraftServer server) {
        return world_relevant_tags_onPlayerCommand.computeIfAbsent(world, (w) -> server.method_30611().method_30530(class_7924.field_41224).method_40290(class_7924.method_47518(w.method_27983())).method_40228().filter(Predicator::onPlayerCommandCheckTagKey).toList());
    }

    private static Collection<class_6862<class_5363>> onPlayerMoveToWorldWorldTags(class_3218 world, MinecraftServer server) {
        return world_relevant_tags_onPlayerMoveToWorld.computeIfAbsent(world, (w) -> server.method_30611().method_30530(class_7924.field_41224).method_40290(class_7924.method_47518(w.method_27983())).method_40228().filter(Predicator::onPlayerMoveToWorldCheckTagKey).toList());
    }

    /** retrieves a matching condition. this method will only accept either a global tag or a path-following one. */
    public static Optional<class_5341> getMatchingCondition(class_6862<?> key, MinecraftServer server, String path) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(server);
        class_2960 i;
        // A global tag maps to id(path + global path); for example, with path "p/" and global path
        // "g" the condition id is predicator:p/g.
        if (key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path)) {
            i = Predicator.id(path + PredicatorEarlyUtils.global_tags_path);
        } else if (!key.comp_327().method_12832().startsWith(path)) {
            return Optional.empty();
        } else {
            // Drops the first slash-separated segment and keeps the rest: the tag path "p/x/y"
            // becomes the condition id predicator:x/y.
            String[] p = key.comp_327().method_12832().split("/");
            i = Predicator.id(String.join("/", Arrays.copyOfRange(p, 1, p.length)));
        }
        if (PredicatorEarlyUtils.dev_log) LOGGER.info("- fetching {}", i);
        // Looks the condition up by id among the server's class_8490.field_44496 elements. A null
        // result becomes an empty Optional, which every caller here treats as passing.
        class_5341 c = server.method_3857().getElement(class_8490.field_44496, i);
        if (PredicatorEarlyUtils.dev_log && c != null) LOGGER.info("- testing {}", c);
        return Optional.ofNullable(c);
    }

    public static boolean itemHasCraftCondition(MinecraftServer server, class_1792 item) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(item);
        // True when at least one craft-relevant tag of the item resolves to an existing condition.
        // The condition is not tested, and anyMatch stops at the first one found.
        return onCraftItemRelevantTags(item).stream().map((t) -> getMatchingCondition(t, server, PredicatorEarlyUtils.onCraft_relevant_tags_path)).anyMatch(Optional::isPresent);
    }

    public static boolean checkOnInteractPredicates(MinecraftServer server, class_1297 entity, class_47 context) {
        return checkEntityPredicates(server, entity, context, Predicator::onInteractRelevantTags, PredicatorEarlyUtils.onInteract_relevant_tags_path);
    }
    
    public static boolean checkEntityOnAttackPredicates(MinecraftServer server, class_1297 entity, class_47 context) {
        return checkEntityPredicates(server, entity, context, Predicator::onAttackRelevantTags, PredicatorEarlyUtils.onAttack_relevant_tags_path);
    }
    
    /**
     * Fetches the tags for the entity's type from the provider, resolves each tag to a condition,
     * and ANDs the test results. A tag without a condition counts as true, and an empty tag list
     * gives true.
     */
    private static boolean checkEntityPredicates (
            MinecraftServer server, class_1297 entity, class_47 context,
            Function<class_1299<?>, Collection<class_6862<class_1299<?>>>> rt_provider,
            String path
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(entity);
        Objects.requireNonNull(context);
        Collection<class_6862<class_1299<?>>> tags = rt_provider.apply(entity.method_5864());
        devLogTags(class_7923.field_41177, entity.method_5864(), tags);
        // reduce consumes the whole stream, so every condition is tested even after one has
        // failed; for example, results true, false, true reduce to false only after all three
        // tests have run.
        return tags.stream()
                .map((t) -> getMatchingCondition(t, server, path).map((c) -> c.test(context)).orElse(true))
                .reduce(Boolean::logicalAnd)
                .orElse(true);
    }

    public static boolean checkItemOnUsePredicates(MinecraftServer server, class_1792 item, class_47 context) {
        return checkItemPredicates(server, item, context, Predicator::onUseItemRelevantTags, PredicatorEarlyUtils.onUse_relevant_tags_path);
    }

    public static boolean checkItemOnAttackPredicates(MinecraftServer server, class_1792 item, class_47 context) {
        return checkItemPredicates(server, item, context, Predicator::onAttackItemRelevantTags, PredicatorEarlyUtils.onAttack_relevant_tags_path);
    }

    public static boolean checkItemOnCraftPredicates(MinecraftServer server, class_1792 item, class_47 context) {
        return checkItemPredicates(server, item, context, Predicator::onCraftItemRelevantTags, PredicatorEarlyUtils.onCraft_relevant_tags_path);
    }

    /**
     * Evaluates the item's tags the same way checkEntityPredicates evaluates entity tags. The
     * provider chooses which cache and filter apply, and path selects which prefix
     * getMatchingCondition strips.
     */
    private static boolean checkItemPredicates(
            MinecraftServer server, class_1792 item, class_47 context,
            Function<class_1792, Collection<class_6862<class_1792>>> rt_provider,
            String path
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(item);
        Objects.requireNonNull(context);
        Collection<class_6862<class_1792>> tags = rt_provider.apply(item);
        devLogTags(class_7923.field_41178, item, tags);
        return tags.stream()
                .map((t) -> getMatchingCondition(t, server, path).map((c) -> c.test(context)).orElse(true))
                .reduce(Boolean::logicalAnd)
                .orElse(true);
    }

    public static boolean checkBlockOnUsePredicates(MinecraftServer server, class_2248 block, class_47 context) {
        return checkBlocksPredicates(server, block, context, Predicator::onUseBlockRelevantTags, PredicatorEarlyUtils.onUse_relevant_tags_path);
    }

    public static boolean checkOnBreakPredicates(MinecraftServer server, class_2248 block, class_47 context) {
        return checkBlocksPredicates(server, block, context, Predicator::onBreakRelevantTags, PredicatorEarlyUtils.onBreak_relevant_tags_path);
    }

    /**
     * Block counterpart of checkItemPredicates; block tags are logged against the field_41175
     * registry.
     */
    private static boolean checkBlocksPredicates(
            MinecraftServer server, class_2248 block, class_47 context,
            Function<class_2248, Collection<class_6862<class_2248>>> rt_provider,
            String path
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(block);
        Objects.requireNonNull(context);
        Collection<class_6862<class_2248>> tags = rt_provider.apply(block);
        devLogTags(class_7923.field_41175, block, tags);
        return tags.stream()
                .map((t) -> getMatchingCondition(t, server, path).map((c) -> c.test(context)).orElse(true))
                .reduce(Boolean::logicalAnd)
                .orElse(true);
    }

    /**
     * Passes both the biome and the server to the provider, which needs the server to reach the
     * biome registry on a cache miss.
     */
    private static boolean checkBiomePredicates(
            MinecraftServer server, class_1959 biome, class_47 context,
            BiFunction<class_1959, MinecraftServer, Collection<class_6862<class_1959>>> rt_provider,
            String path
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(biome);
        Objects.requireNonNull(context);
        Collection<class_6862<class_1959>> tags = rt_provider.apply(biome, server);
        devLogTags(server.method_30611().method_30530(class_7924.field_41236), biome, tags);
        return tags.stream()
                .map((t) -> getMatchingCondition(t, server, path).map((c) -> c.test(context)).orElse(true))
                .reduce(Boolean::logicalAnd)
                .orElse(true);
    }

    private static boolean checkWorldPredicates(
            MinecraftServer server, class_3218 world, class_47 context,
            BiFunction<class_3218, MinecraftServer, Collection<class_6862<class_5363>>> rt_provider,
            String path
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(world);
        Objects.requireNonNull(context);
        Collection<class_6862<class_5363>> tags = rt_provider.apply(world, server);
        // Fetches the world's class_5363 registry value only so the dev log can name it; the tags
        // themselves come from the provider.
        class_5363 options = server.method_30611().method_30530(class_7924.field_41224).method_29107(class_7924.method_47518(world.method_27983()));
        devLogTags(server.method_30611().method_30530(class_7924.field_41224), options, tags);
        return tags.stream()
                .map((t) -> getMatchingCondition(t, server, path).map((c) -> c.test(context)).orElse(true))
                .reduce(Boolean::logicalAnd)
                .orElse(true);
    }

    /**
     * Passes only if three checks pass, in this order: the item of the stack returned by
     * method_5998 for class_1268.field_5808, the biome at the player's block position, and the
     * player's world. && stops at the first failure, so the later checks and their caches are then
     * skipped.
     */
    public static boolean checkChatPredicates(MinecraftServer server, class_3222 player, class_47 context) {
        return checkItemPredicates(server, player.method_5998(class_1268.field_5808).method_7909(), context, Predicator::onChatRelevantItemTags, PredicatorEarlyUtils.onChat_relevant_tags_path) &&
        checkBiomePredicates(server, player.method_37908().method_23753(player.method_24515()).comp_349(), context, Predicator::onChatRelevantBiomeTags, PredicatorEarlyUtils.onChat_relevant_tags_path) &&
        checkWorldPredicates(server, player.method_51469(), context, Predicator::onChatRelevantWorldTags, PredicatorEarlyUtils.onChat_relevant_tags_path);
    }

    /**
     * Player-command variant: passes the player-command prefix and its three caches to
     * checkCommandPredicates.
     */
    public static boolean checkPlayerCommandPredicates(MinecraftServer server, class_3218 world, class_1799 stack, class_2338 pos, class_47 context) {
        return checkCommandPredicates(
                server, world, stack, pos, context, PredicatorEarlyUtils.onPlayerCommand_relevant_tags_path, Predicator::onPlayerCommandRelevantItemTags,
                Predicator::onPlayerCommandRelevantBiomeTags, Predicator::onPlayerCommandRelevantWorldTags
        );
    }

    /**
     * Command-execution variant: same flow as the player-command variant, but with the
     * onCommandExec prefix and its own caches.
     */
    public static boolean checkCommandExecutionPredicates(MinecraftServer server, class_3218 world, class_1799 stack, class_2338 pos, class_47 context) {
        return checkCommandPredicates(
                server, world, stack, pos, context, PredicatorEarlyUtils.onCommandExec_relevant_tags_path, Predicator::onCommandRelevantItemTags,
                Predicator::onCommandRelevantBiomeTags, Predicator::onCommandRelevantWorldTags
        );
    }

    /**
     * A null stack skips the item check and counts as passing. Then the biome at pos in the given
     * world is checked, then the world itself, stopping at the first failure; pos is used only for
     * the biome lookup.
     */
    private static boolean checkCommandPredicates(
            MinecraftServer server, class_3218 world, class_1799 stack, class_2338 pos, class_47 context, String path,
            Function<class_1792, Collection<class_6862<class_1792>>> itemTagsProvider, BiFunction<class_1959, MinecraftServer, Collection<class_6862<class_1959>>> biomeTagProvider,
            BiFunction<class_3218, MinecraftServer, Collection<class_6862<class_5363>>> worldTagProvider
    ) {
        return (stack == null || checkItemPredicates(
                server, stack.method_7909(), context, itemTagsProvider, path)
                ) && checkBiomePredicates(server, world.method_23753(pos).comp_349(), context, biomeTagProvider, path)
                && checkWorldPredicates(server, world, context, worldTagProvider, path);
    }

    /**
     * Checks only the destination world's tags, with the move-to-world prefix. The null checks
     * fail before any cache is touched.
     */
    public static boolean checkMoveToWorldPredicates(MinecraftServer server, class_3218 world, class_47 context) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(world);
        Objects.requireNonNull(context);
        return checkWorldPredicates(
                server, world, context, Predicator::onPlayerMoveToWorldWorldTags, PredicatorEarlyUtils.onPlayerMoveToWorld_relevant_tags_path
        );
    }
}
