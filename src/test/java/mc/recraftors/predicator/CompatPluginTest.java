/*
 * Checks the mixin plugin's package-path rules. Each CSV row gives a path under Plugin's package
 * and whether shouldApplyMixin should accept a mixin found there. The rows cover single-mod
 * present, absent and any, the binary combinations and, and_not, nor, or and xor, and author and
 * version filters (version_lower, version_upper, version_strict), each with a passing and a
 * failing case.
 */
package mc.recraftors.predicator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import mc.recraftors.predicator.mixin.compat.Plugin;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The compat plugin's package-path rules, against the mods the loader stand-in found
 * (trinkets 3.7.2 by Emi, accessories 1.0.0-beta.38+1.20.1, travelersbackpack, minecraft 1.20.1;
 * "nomod" and "othermod" are absent).
 */
class CompatPluginTest {
    @ParameterizedTest
    @CsvSource({
            "trinkets.present, true", "nomod.present, false",
            "nomod.absent, true", "trinkets.absent, false",
            "nomod.any, true",
            "trinkets.and.accessories, true", "trinkets.and.nomod, false",
            "trinkets.and_not.nomod, true", "trinkets.and_not.accessories, false",
            "nomod.nor.othermod, true", "nomod.nor.trinkets, false",
            "nomod.or.travelersbackpack, true", "nomod.or.othermod, false",
            "trinkets.xor.nomod, true", "trinkets.xor.accessories, false",
            "trinkets.author.emi.present, true", "trinkets.author.blodhgarm.present, false",
            "minecraft.version_lower._1_20_4.present, true", "minecraft.version_lower._1_19_4.present, false",
            "accessories.version_lower._1_0_0.present, true", "accessories.version_upper._1_0_0__beta_4.present, true",
            "trinkets.version_upper._3_10.present, false", "trinkets.version_upper.not_a_version.present, false",
            "accessories.version_strict._1_0_0__beta_38___1_20_1.present, true", "trinkets.version_strict._3_7.present, false",
    })
    void compatPathRules(String path, boolean applies) {
        // Builds the class name as package + "." + path + ".SomeMixin", so only the path segments
        // decide. The target class name stays fixed for every row.
        String mixin = Plugin.class.getPackageName() + "." + path + ".SomeMixin";
        // The path is the assertion message, so a failing row identifies itself.
        assertEquals(applies, new Plugin().shouldApplyMixin("net.minecraft.class_1297", mixin), path);
    }
}
