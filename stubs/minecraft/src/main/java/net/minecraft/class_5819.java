package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Random (class_5819): what loot contexts draw from (nothing here draws yet). */
public interface class_5819 {
    /** create */
    static class_5819 method_43047() {
        return new class_5819() {
        };
    }
}
