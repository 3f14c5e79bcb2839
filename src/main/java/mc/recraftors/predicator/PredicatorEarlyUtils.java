package mc.recraftors.predicator;

import com.chocohead.mm.api.ClassTinkerers;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.MappingResolver;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.VersionParsingException;
import net.fabricmc.loader.impl.util.version.VersionParser;

/**
 * Utility holder loaded early, so static initialisers here run before most game classes; it is
 * never instantiated.
 */
public final class PredicatorEarlyUtils {
    public static final String MOD_ID = "predicator";

    private PredicatorEarlyUtils() {}

    public static final boolean dev = FabricLoader.getInstance().isDevelopmentEnvironment();

    @SuppressWarnings("unused")
    public static final boolean dev_log = dev;

    /*    TAGS PATHS    */

    public static final String global_tags_path = "all";
    public static final String onUse_relevant_tags_path = "on_use/";
    public static final String onBreak_relevant_tags_path = "on_break/";
    public static final String onInteract_relevant_tags_path = "on_interact/";
    public static final String onAttack_relevant_tags_path = "on_attack/";
    public static final String onCraft_relevant_tags_path = "on_craft/";
    public static final String onChat_relevant_tags_path = "on_chat/";
    public static final String onCommandExec_relevant_tags_path = "on_command/";
    public static final String onPlayerCommand_relevant_tags_path = "on_player_command/";
    public static final String onPlayerMoveToWorld_relevant_tags_path = "on_player_move_to_world/";

    public static final String other_entity_predicate_selector = "other";

    /**
     * Constructor arguments for the added OTHER entry, in the same order as the descriptor passed
     * to enumBuilder: a String, then the parameter object.
     */
    private static Object[] otherEntityTargetEntryArgsSupplier() {
        return new Object[] {other_entity_predicate_selector, Predicator.other_entity};
    }

    /**
     * Same shape as the OTHER supplier; element order must match the enumBuilder descriptor.
     */
    private static Object[] mountEntityTargetEntryArgsSupplier() {
        return new Object[] {"mount", Predicator.mount_entity};
    }

    /**
     * 1 when running on a Minecraft version above 1.20.4, 0 otherwise
     * (or when the version can't be parsed).
     */
    public static final int map_shift;

    static {
        // Reads the running Minecraft version and splits it on dots, e.g. "1.20.4" gives ["1",
        // "20", "4"].
        String[] v = FabricLoader.getInstance().getModContainer("minecraft").get().getMetadata()
                .getVersion().getFriendlyString().split("\\.");
        int i;
        try {
            int minor = Integer.parseInt(v[1]);
            // A version with no patch part counts as patch 0, so "1.20" gives 0 and "1.21" gives
            // 1.
            int patch = v.length > 2 ? Integer.parseInt(v[2]) : 0;
            // Examples: 1.20.4 gives 0, 1.20.5 gives 1, 1.19.2 gives 0.
            if (minor <= 20 && (minor != 20 || patch <= 4)) {
                i = 0;
            } else {
                i = 1;
            }
        } catch (NumberFormatException e) {
            i = 0;
        }
        map_shift = i;
    }

    public static void earlyRiser() {
        /* load in intermediary mappings */

        MappingResolver remapper = FabricLoader.getInstance().getMappingResolver();

        // Resolves the intermediary name to the runtime name, so the enum extension targets the
        // right class in any environment.
        String entityTargetEnumName = remapper.mapClassName("intermediary", "net.minecraft.class_47$class_50");

        String lootContextParameterClassName =
                "L" +
                remapper.mapClassName("intermediary", "net.minecraft.class_169").replace('.', '/') +
                ";";

        // Adds OTHER and MOUNT entries; the arguments come through suppliers, so they are only
        // built when the builder asks for them.
        ClassTinkerers
                .enumBuilder(
                        entityTargetEnumName,
                        "Ljava/lang/String;", lootContextParameterClassName
                )
                .addEnum("OTHER", PredicatorEarlyUtils::otherEntityTargetEntryArgsSupplier)
                .addEnum("MOUNT", PredicatorEarlyUtils::mountEntityTargetEntryArgsSupplier);
    }

    /**
     * specialized list merger util, returns given first list combined with the second one
     *
     * @param l1 original list
     * @param l2 list to add
     * @param <T> type parameter
     * @return input list 1 after merged items
     */
    public static <T, L extends List<T>> L combineAdd(L l1, L l2) {
        // Mutates and returns l1 itself; l2 is left unchanged.
        l1.addAll(l2);
        return l1;
    }
    /*
    = = Mod loader utilities = =
    */
    /**
     * @param id mod id
     * @return if given mod is loaded and installed
     */
    public static boolean isModLoaded(String id) {
        // The installed mod's id is lowercased and '-' becomes '_'. The given id is compared as
        // is, so callers pass it already in that form.
        return FabricLoader.getInstance().getAllMods().stream()
                .anyMatch(mod -> mod.getMetadata().getId().toLowerCase().replace('-', '_').equals(id));
    }

    /**
     * @param id mod id
     * @param author normalized author name
     * @return whether given mod was released by the author and is loaded
     */
    public static boolean isModByAuthorLoaded(String id, String author) {
        // Author names are normalised the same way, with spaces and '-' both becoming '_', e.g.
        // "Some Name" matches "some_name".
        return FabricLoader.getInstance().getAllMods().stream()
            .filter(mod -> mod.getMetadata().getId().toLowerCase().replace('-', '_').equals(id))
            .anyMatch(mod -> mod.getMetadata().getAuthors().stream().anyMatch(pers -> pers.getName().toLowerCase().replace(' ','_').replace('-', '_').equals(author)));
    }

    /**
     * Checks if mod is loaded and current version matches one given.
     *
     * @param id mod id
     * @param version version to match
     * @return whether mod is loaded and versions match
     */
    public static boolean isVersionedModLoaded(String id, String version) {
        // Result 0 without widening means an exact version match.
        return FabricLoader.getInstance().getAllMods().stream()
                .filter(mod -> mod.getMetadata().getId().toLowerCase().replace('-', '_').equals(id))
                .anyMatch(mod -> PredicatorEarlyUtils.compareVersions(mod.getMetadata().getVersion(), version, 0, false));
    }

    /**
     * Checks if mod is loaded and current version is equal or higher than given one.
     *
     * @param id mod id
     * @param version version to match
     * @return whether mod is loaded and versions match
     */
    public static boolean isModLoadedAsVersionOrUpper(String id, String version) {
        // Result +1 widened to include 0 means installed >= given.
        return FabricLoader.getInstance().getAllMods().stream()
                .filter(mod -> mod.getMetadata().getId().toLowerCase().replace('-', '_').equals(id))
                .anyMatch(mod -> PredicatorEarlyUtils.compareVersions(mod.getMetadata().getVersion(), version, +1, true));
    }

    /**
     * Checks if mod is loaded and current version is equal or lower than given one.
     *
     * @param id mod id
     * @param version version to match
     * @return whether mod is loaded and versions match
     */
    public static boolean isModLoadedAsVersionOrLower(String id, String version) {
        // Result -1 widened to include 0 means installed <= given.
        return FabricLoader.getInstance().getAllMods().stream()
                .filter(mod -> mod.getMetadata().getId().toLowerCase().replace('-', '_').equals(id))
                .anyMatch(mod -> PredicatorEarlyUtils.compareVersions(mod.getMetadata().getVersion(), version, -1, true));
    }

    /**
     * s is an encoded version string, decoded by crop(String) first. An unparseable version always
     * yields false.
     */
    static boolean compareVersions(Version v, String s, int result, boolean wider) {
        s = PredicatorEarlyUtils.crop(s);
        try {
            // compareTo may return any magnitude, so it is clamped to -1, 0 or 1 before comparing
            // with result.
            int i = PredicatorEarlyUtils.crop(v.compareTo(VersionParser.parse(s, true)));
            return i == result || wider && i == 0;
        } catch (VersionParsingException ignore) {}
        return false;
    }

    static int crop(int i) {
        return Integer.compare(i, 0);
    }

    static String crop(String s) {
        s = s.toLowerCase();
        // A single leading '_' is dropped, letting an encoded version start with a digit-free
        // character.
        if (s.charAt(0) == '_') s = s.substring(1);
        // Longest runs are replaced first, otherwise "____" would become "--". Example:
        // "_1_20___a__b" becomes "1.20+a-b". A literal '%' in the input also ends up as '_'.
        return s.replace("____", "%")
                .replace("___", "+")
                .replace("__", "-")
                .replace('_', '.')
                .replace('%', '_');
    }
}
