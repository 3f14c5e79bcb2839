package net.minecraft;

/** Stand-in for Minecraft 1.20.1's LootContextParameter (class_169): a named, typed loot context parameter. */
public class class_169<T> {
    private final class_2960 id;

    public class_169(class_2960 id) {
        this.id = id;
    }

    /** getId */
    public class_2960 method_746() {
        return id;
    }

    @Override
    public String toString() {
        return "<parameter " + id + ">";
    }
}
