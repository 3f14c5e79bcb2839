package net.minecraft;

/** Stand-in for Minecraft 1.20.1's EntityType (class_1299): a registered factory of entities; vanilla types by yarn names. */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> PLAYER = register("player", null);
    public static final class_1299<class_1642> ZOMBIE = register("zombie", class_1642::new);
    public static final class_1299<class_1430> COW = register("cow", class_1430::new);
    public static final class_1299<class_1674> FIREBALL = register("fireball", class_1674::new);
    public static final class_1299<class_1677> SMALL_FIREBALL = register("small_fireball", class_1677::new);
    public static final class_1299<class_1667> ARROW = register("arrow", class_1667::new);
    public static final class_1299<class_1685> TRIDENT = register("trident", class_1685::new);
    public static final class_1299<class_1687> WITHER_SKULL = register("wither_skull", class_1687::new);
    public static final class_1299<class_1678> SHULKER_BULLET = register("shulker_bullet", class_1678::new);
    public static final class_1299<class_1536> FISHING_BOBBER = register("fishing_bobber", class_1536::new);
    public static final class_1299<class_1671> FIREWORK_ROCKET = register("firework_rocket", null);
    public static final class_1299<class_1498> HORSE = register("horse", class_1498::new);

    private final class_4049<T> factory;

    public class_1299(class_4049<T> factory) {
        this.factory = factory;
    }

    public static <T extends class_1297> class_1299<T> register(String id, class_4049<T> factory) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960(id), new class_1299<>(factory));
    }

    /** create */
    public T method_5883(class_1937 world) {
        // Skips the game's enabled-feature check, which gives null for a disabled type; with the
        // null factory of PLAYER or FIREWORK_ROCKET this throws a NullPointerException.
        return factory.create(this, world);
    }

    /** getName: the id's words capitalised, as the English language file gives them */
    public class_2561 method_5897() {
        StringBuilder sb = new StringBuilder();
        for (String w : class_7923.field_41177.method_10221(this).method_12832().split("_")) {
            sb.append(sb.isEmpty() ? "" : " ").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        // A literal here, where the game's name is translatable by the type's translation key.
        return class_2561.method_43470(sb.toString());
    }

    /** getRegistryEntry */
    public class_6880.class_6883<class_1299<?>> method_40124() {
        return (class_6880.class_6883<class_1299<?>>) class_7923.field_41177.method_47983(this);
    }

    @Override
    public String toString() {
        return "EntityType{" + class_7923.field_41177.method_10221(this) + "}";
    }

    /** Stand-in for EntityType.EntityFactory. */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
