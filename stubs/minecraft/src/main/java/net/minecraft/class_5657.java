package net.minecraft;

/** Stand-in for Minecraft 1.20.1's LootNumberProviderType (class_5657): the JSON serializer of a number provider kind. */
public class class_5657 {
    private final class_5335<? extends class_5658> serializer;

    public class_5657(class_5335<? extends class_5658> serializer) {
        this.serializer = serializer;
    }

    /** getJsonSerializer */
    public class_5335<? extends class_5658> getJsonSerializer() {
        return serializer;
    }
}
