package net.minecraft;

/** Stand-in for Minecraft 1.20.1's ArrowEntity (class_1667): the plain arrow. */
public class class_1667 extends class_1665 {
    public class_1667(class_1299<? extends class_1667> type, class_1937 world) {
        super(type, world);
    }
}
