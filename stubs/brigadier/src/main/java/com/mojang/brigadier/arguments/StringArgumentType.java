package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** Stand-in for Brigadier's StringArgumentType: only the single-word form. */
public final class StringArgumentType {
    /**
     * Holds no parsing rules, unlike Brigadier; the dispatcher splits words.
     */
    private static final StringArgumentType WORD = new StringArgumentType();

    private StringArgumentType() {
    }

    public static StringArgumentType word() {
        return WORD;
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
