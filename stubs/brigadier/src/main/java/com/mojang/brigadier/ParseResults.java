package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContextBuilder;

/** Stand-in for Brigadier's ParseResults: the parsed context and the input left unparsed. */
public class ParseResults<S> {
    private final CommandContextBuilder<S> context;
    final String input;
    final String remaining;

    ParseResults(CommandContextBuilder<S> context, String input, String remaining) {
        this.context = context;
        this.input = input;
        this.remaining = remaining;
    }

    public CommandContextBuilder<S> getContext() {
        return context;
    }
}
