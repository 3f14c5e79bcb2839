package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Brigadier's CommandNode: a literal or a word argument, its children and command. */
public class CommandNode<S> {
    private final String name;
    private final boolean argument;
    private final Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, boolean argument, Command<S> command) {
        this.name = name;
        this.argument = argument;
        this.command = command;
    }

    public String getName() {
        return name;
    }

    public boolean isArgument() {
        return argument;
    }

    public Command<S> getCommand() {
        return command;
    }

    public void addChild(CommandNode<S> node) {
        children.put(node.name, node);
    }

    /** The literal child named by the word, else the first argument child. */
    public CommandNode<S> child(String word) {
        CommandNode<S> literal = children.get(word);
        if (literal != null && !literal.argument) return literal;
        return children.values().stream().filter(CommandNode::isArgument).findFirst().orElse(null);
    }
}
