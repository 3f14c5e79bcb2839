package mc.recraftors.unruled_api;

import net.minecraft.class_1928;

/** Stand-in for Unruled API (the mod maker's game rule library), written from its caller: registers game rules. */
public final class UnruledApi {
    /** Registers a boolean game rule with its default; every world's game rules then hold it. */
    public static class_1928.class_4313<class_1928.class_4310> registerBoolean(String name, class_1928.class_5198 category, boolean defaultValue) {
        return class_1928.method_8359(name, category, class_1928.class_4310.method_20759(defaultValue));
    }
}
