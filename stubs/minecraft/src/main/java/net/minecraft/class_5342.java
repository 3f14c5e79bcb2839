package net.minecraft;

/** Stand-in for Minecraft 1.20.1's LootConditionType (class_5342): the JSON serializer of a condition kind. */
public class class_5342 {
    private final class_5335<? extends class_5341> serializer;

    public class_5342(class_5335<? extends class_5341> serializer) {
        this.serializer = serializer;
    }

    /** getJsonSerializer */
    public class_5335<? extends class_5341> getJsonSerializer() {
        return serializer;
    }
}
