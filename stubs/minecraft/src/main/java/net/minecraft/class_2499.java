package net.minecraft;

import java.util.ArrayList;

/** Stand-in for Minecraft 1.20.1's NbtList (class_2499): an ordered list of NBT values. */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    @Override
    public class_2499 method_10707() {
        class_2499 l = new class_2499();
        forEach(e -> l.add(e.method_10707()));
        return l;
    }
}
