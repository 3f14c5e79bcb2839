package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Bootstrap (class_2966): fills the static registries once. */
public final class class_2966 {
    private static boolean initialized;

    /** initialize */
    public static synchronized void method_12851() {
        if (initialized) return;
        initialized = true;
        // Only loads these classes; the game's bootstrap also freezes the registries.
        for (Class<?> c : new Class<?>[] {class_3612.class, class_2246.class, class_1802.class, class_1299.class, class_217.class, class_5659.class}) {
            try {
                Class.forName(c.getName(), true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
