package net.fabricmc.loader.impl.util.version;

import java.util.Arrays;

import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.VersionParsingException;

/**
 * Stand-in for Fabric Loader's VersionParser: semantic versions "1.2.3[-pre.release][+build]".
 * Numeric parts compare as numbers (missing ones count as 0); a pre-release sorts before its
 * release, its dot parts numerically when both are numbers, numbers before words; build is ignored.
 */
public final class VersionParser {
    private VersionParser() {}

    /**
     * storeX is ignored, so wildcard parts such as x fail the pattern below.
     */
    public static Version parse(String s, boolean storeX) throws VersionParsingException {
        String main = s.split("\\+", 2)[0];
        int dash = main.indexOf('-');
        String core = dash < 0 ? main : main.substring(0, dash);
        String pre = dash < 0 ? null : main.substring(dash + 1);
        if (!core.matches("\\d+(\\.\\d+)*") || pre != null && !pre.matches("[\\w-]+(\\.[\\w-]+)*")) {
            // Non-semantic input throws here, while Fabric Loader's parse falls back to a plain
            // string version.
            throw new VersionParsingException("Invalid semantic version: " + s);
        }
        return new Semantic(s, Arrays.stream(core.split("\\.")).mapToInt(Integer::parseInt).toArray(), pre);
    }

    private record Semantic(String friendly, int[] core, String pre) implements Version {
        @Override
        public String getFriendlyString() {
            return friendly;
        }

        @Override
        public int compareTo(Version other) {
            Semantic o = (Semantic) other;
            for (int i = 0; i < Math.max(core.length, o.core.length); i++) {
                int c = Integer.compare(i < core.length ? core[i] : 0, i < o.core.length ? o.core[i] : 0);
                if (c != 0) return c;
            }
            if (pre == null || o.pre == null) return pre == o.pre ? 0 : pre == null ? 1 : -1;
            String[] a = pre.split("\\."), b = o.pre.split("\\.");
            for (int i = 0; i < Math.min(a.length, b.length); i++) {
                boolean na = a[i].matches("\\d+"), nb = b[i].matches("\\d+");
                int c = na && nb ? Integer.compare(Integer.parseInt(a[i]), Integer.parseInt(b[i]))
                        : na != nb ? (na ? -1 : 1) : a[i].compareTo(b[i]);
                if (c != 0) return c;
            }
            return Integer.compare(a.length, b.length);
        }

        @Override
        public String toString() {
            return friendly;
        }
    }
}
