package net.minecraft;

/** Stand-in for Minecraft 1.20.1's LootNumberProviderTypes (class_5659): the vanilla number provider types (yarn names). */
public final class class_5659 {
    public static final class_5657 CONSTANT = register("constant", new class_44.Serializer());

    private static class_5657 register(String id, class_5335<? extends class_5658> serializer) {
        return class_2378.method_10230(class_7923.field_41136, new class_2960(id), new class_5657(serializer));
    }
}
