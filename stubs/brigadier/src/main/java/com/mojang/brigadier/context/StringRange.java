package com.mojang.brigadier.context;

/** Stand-in for Brigadier's StringRange: where a node sits in the input. */
public record StringRange(int getStart, int getEnd) {
}
