/*
 * Decides, when mixins are loaded, whether each mixin in this compat package is applied, by
 * reading conditions written into the mixin's own package path. shouldApplyMixin holds all the
 * logic. It splits the class name into segments and skips the segments of this package. It then
 * checks an optional author gate, an optional version gate and a final condition against mod load
 * state from PredicatorEarlyUtils. Mixins outside this package are always allowed, and the other
 * interface methods do nothing or return null.
 */
package mc.recraftors.predicator.mixin.compat;

import java.util.List;
import java.util.Set;

import mc.recraftors.predicator.PredicatorEarlyUtils;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class Plugin implements IMixinConfigPlugin {
    private static final String COMPAT_PACKAGE_ROOT = Plugin.class.getPackageName();
    /**
     * Segment count of COMPAT_PACKAGE_ROOT, which is also the index of the mod id segment in a
     * split mixin class name.
     */
    private static final int COMPAT_PACKAGE_LENGTH;
    private static final String COMPAT_PRESENT_KEY = "present";
    private static final String COMPAT_ABSENT_KEY = "absent";
    private static final String COMPAT_ANY_KEY = "any";
    private static final String COMPAT_AND_KEY = "and";
    private static final String COMPAT_BUT_KEY = "and_not";
    private static final String COMPAT_NOR_KEY = "nor";
    private static final String COMPAT_OR_KEY = "or";
    private static final String COMPAT_XOR_KEY = "xor";
    private static final String AUTHOR_KEY = "author";
    private static final String VERSION_LOWER_KEY = "version_lower";
    private static final String VERSION_UPPER_KEY = "version_upper";
    private static final String VERSION_STRICT_KEY = "version_strict";

    static {
        // For the root mc.recraftors.predicator.mixin.compat this gives 6, so segment 6 is the mod
        // id.
        COMPAT_PACKAGE_LENGTH = COMPAT_PACKAGE_ROOT.split("\\.").length;
    }

    @Override
    public void onLoad(String mixinPackage) {
        // no-op
    }

    @Override
    public String getRefMapperConfig() {return null;}

    @Override
    @SuppressWarnings("unused")
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        if (!mixinClassName.startsWith(COMPAT_PACKAGE_ROOT)) {
            return true;
        }
        // Path layout: <root>.<modid>[.author.<name>][.version_*.<version>].<condition>[.<other modid>]
        String[] mixinPath = mixinClassName.split("\\.");
        // Example: ...compat.trinkets.present.EntitySlotLoaderMixin splits into 8 segments.
        // Segment 6 is trinkets and segment 7 is not author, so s becomes present. No version case
        // matches, and the result is whether trinkets is loaded.
        int i = COMPAT_PACKAGE_LENGTH;
        String compatModId = mixinPath[i++];
        // The author gate must come right after the mod id, and failing it rejects the mixin
        // before any other check.
        if (mixinPath[i].equals(AUTHOR_KEY)) {
            i++;
            if (!PredicatorEarlyUtils.isModByAuthorLoaded(compatModId, mixinPath[i++])) {
                return false;
            }
        }
        String s = mixinPath[i++];
        // At most one version gate is read. Each gate consumes its version segment and then reads
        // the condition segment after it, and a failed gate rejects the mixin. If s is no version
        // key, it is already the condition.
        switch (s) {
            case VERSION_LOWER_KEY -> {
                String v = mixinPath[i++];
                if (!PredicatorEarlyUtils.isModLoadedAsVersionOrLower(compatModId, v)) {
                    return false;
                }
                s = mixinPath[i++];
            }
            case VERSION_UPPER_KEY -> {
                String v = mixinPath[i++];
                if (!PredicatorEarlyUtils.isModLoadedAsVersionOrUpper(compatModId, v)) {
                    return false;
                }
                s = mixinPath[i++];
            }
            case VERSION_STRICT_KEY -> {
                String v = mixinPath[i++];
                if (!PredicatorEarlyUtils.isVersionedModLoaded(compatModId, v)) {
                    return false;
                }
                s = mixinPath[i++];
            }
        }
        // The two-mod conditions read the segment after the condition as the second mod id, so
        // that segment must exist. For example, root.a.or.b.SomeMixin tests whether a or b is
        // loaded.
        return switch (s) {
            case COMPAT_PRESENT_KEY -> PredicatorEarlyUtils.isModLoaded(compatModId);
            case COMPAT_ABSENT_KEY -> !PredicatorEarlyUtils.isModLoaded(compatModId);
            case COMPAT_ANY_KEY -> true;
            case COMPAT_AND_KEY ->
                    PredicatorEarlyUtils.isModLoaded(compatModId) && PredicatorEarlyUtils.isModLoaded(mixinPath[i]);
            case COMPAT_BUT_KEY ->
                    PredicatorEarlyUtils.isModLoaded(compatModId) && !PredicatorEarlyUtils.isModLoaded(mixinPath[i]);
            case COMPAT_NOR_KEY ->
                    !PredicatorEarlyUtils.isModLoaded(compatModId) && !PredicatorEarlyUtils.isModLoaded(mixinPath[i]);
            case COMPAT_OR_KEY ->
                    PredicatorEarlyUtils.isModLoaded(compatModId) || PredicatorEarlyUtils.isModLoaded(mixinPath[i]);
            case COMPAT_XOR_KEY ->
                    PredicatorEarlyUtils.isModLoaded(compatModId) ^ PredicatorEarlyUtils.isModLoaded(mixinPath[i]);
            // An unknown condition segment, such as a class name placed directly under the mod id,
            // lets the mixin apply.
            default -> true;
        };
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
       // no-op
    }

    @Override
    public List<String> getMixins() {return null;}

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        // no-op
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        // no-op
    }
}
