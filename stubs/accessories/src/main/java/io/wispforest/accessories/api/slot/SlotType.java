package io.wispforest.accessories.api.slot;

/** Stand-in for Accessories' SlotType: a slot name and how many stacks it holds. */
public record SlotType(String name, int amount) {}
