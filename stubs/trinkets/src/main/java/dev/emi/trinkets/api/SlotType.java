package dev.emi.trinkets.api;

/** Stand-in for Trinkets' SlotType: a slot and how many stacks it holds. */
public class SlotType {
    private final int amount;

    public SlotType(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
