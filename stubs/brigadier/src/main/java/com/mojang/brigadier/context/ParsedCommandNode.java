package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

/** Stand-in for Brigadier's ParsedCommandNode: a node matched in the input, with its range. */
public record ParsedCommandNode<S>(CommandNode<S> getNode, StringRange getRange) {
}
