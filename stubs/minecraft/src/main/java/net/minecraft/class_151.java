package net.minecraft;

/** Stand-in for Minecraft 1.20.1's InvalidIdentifierException (class_151). */
public class class_151 extends RuntimeException {
    public class_151(String message) {
        super(message);
    }
}
