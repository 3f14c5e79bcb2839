package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Text (class_2561): here only plain literal text. */
public interface class_2561 {
    String getString();

    /** literal */
    static class_2561 method_43470(String text) {
        return () -> text;
    }
}
