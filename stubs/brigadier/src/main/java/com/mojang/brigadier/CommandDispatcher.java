package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

/**
 * Stand-in for Brigadier's CommandDispatcher: a tree of literal and word-argument nodes, input
 * split on single spaces, execute running the parsed node's Command.run.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", false, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        // A name registered twice replaces the earlier node in this stub, whereas Brigadier merges
        // the new node's children and command into the existing one.
        root.addChild(node);
        return node;
    }

    public ParseResults<S> parse(String command, S source) {
        CommandContextBuilder<S> context = new CommandContextBuilder<>(source);
        CommandNode<S> node = root;
        int start = 0;
        while (start < command.length()) {
            int end = command.indexOf(' ', start);
            if (end < 0) end = command.length();
            String word = command.substring(start, end);
            CommandNode<S> next = node.child(word);
            if (next == null) break;
            StringRange range = new StringRange(start, end);
            context.withNode(next, range);
            if (next.isArgument()) context.withArgument(next.getName(), word);
            node = next;
            start = end + 1;
        }
        return new ParseResults<>(context, command, start < command.length() ? command.substring(start) : "");
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        CommandContextBuilder<S> context = parse.getContext();
        if (!parse.remaining.isEmpty() || context.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + parse.input);
        }
        return context.getCommand().run(context.build(parse.input));
    }
}
