package net.minecraft;

import java.util.stream.Stream;

/** Stand-in for Minecraft 1.20.1's BundleItem (class_5537): its contents live in the stack's NBT list "Items", newest first. */
public class class_5537 extends class_1792 {
    public class_5537(class_1792.class_1793 settings) {
        super(settings);
    }

    /** Host: puts a stack into the bundle (addToBundle). */
    public static void addToBundle(class_1799 bundle, class_1799 stack) {
        class_2487 nbt = bundle.method_7948();
        if (!nbt.method_10545("Items")) nbt.method_10566("Items", new class_2499());
        nbt.method_10554("Items", class_2520.field_33260).add(0, stack.method_7953(new class_2487()));
    }

    /** getBundledStacks */
    private static Stream<class_1799> method_32345(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt == null) return Stream.empty();
        return nbt.method_10554("Items", class_2520.field_33260).stream().map(class_2487.class::cast).map(class_1799::method_7915);
    }
}
