package net.minecraft;

/** Stand-in for Minecraft 1.20.1's LootDataType (class_8490): a kind of loot data, its folder in a data pack and its class. */
public final class class_8490<T> {
    public static final class_8490<class_5341> field_44496 = new class_8490<>("predicates", class_5341.class);

    final String directory;
    final Class<T> type;

    private class_8490(String directory, Class<T> type) {
        this.directory = directory;
        this.type = type;
    }
}
