package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Brigadier's CommandContextBuilder: what parsing gathered so far. */
public class CommandContextBuilder<S> {
    private final S source;
    private final List<ParsedCommandNode<S>> nodes = new ArrayList<>();
    private final Map<String, Object> arguments = new HashMap<>();
    private Command<S> command;

    public CommandContextBuilder(S source) {
        this.source = source;
    }

    public void withNode(CommandNode<S> node, StringRange range) {
        nodes.add(new ParsedCommandNode<>(node, range));
        // The command is taken from each recorded node; Brigadier sets it through a separate
        // withCommand call.
        command = node.getCommand();
    }

    public void withArgument(String name, Object value) {
        arguments.put(name, value);
    }

    public List<ParsedCommandNode<S>> getNodes() {
        return nodes;
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandContext<S> build(String input) {
        return new CommandContext<>(source, input, arguments, nodes);
    }
}
