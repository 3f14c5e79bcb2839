package net.minecraft;

/** Stand-in for Minecraft 1.20.1's LootNumberProvider (class_5658): a number drawn from a loot context. */
public interface class_5658 {
    /** nextFloat */
    float method_32454(class_47 context);

    /** nextInt */
    default int method_366(class_47 context) {
        return Math.round(method_32454(context));
    }

    /** getType */
    class_5657 method_365();
}
