/*
 * Each constant is a parameter whose name gets the minecraft namespace, made once when the class
 * loads.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.20.1's LootContextParameters (class_181); host-only ones by yarn names. */
public final class class_181 {
    public static final class_169<class_1297> field_1226 = register("this_entity");
    public static final class_169<class_1657> field_1233 = register("last_damage_player");
    public static final class_169<class_1282> field_1231 = register("damage_source");
    public static final class_169<class_1297> KILLER_ENTITY = register("killer_entity");
    public static final class_169<class_1297> DIRECT_KILLER_ENTITY = register("direct_killer_entity");
    public static final class_169<class_243> field_24424 = register("origin");
    public static final class_169<class_2680> field_1224 = register("block_state");
    public static final class_169<class_2586> field_1228 = register("block_entity");
    public static final class_169<class_1799> field_1229 = register("tool");

    private static <T> class_169<T> register(String id) {
        return new class_169<>(new class_2960(id));
    }
}
