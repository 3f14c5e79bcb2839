package net.minecraft;

import java.util.function.Predicate;

/** Stand-in for Minecraft 1.20.1's LootCondition (class_5341): a test on a loot context, with its type. */
public interface class_5341 extends Predicate<class_47> {
    /** getType */
    class_5342 method_29325();
}
