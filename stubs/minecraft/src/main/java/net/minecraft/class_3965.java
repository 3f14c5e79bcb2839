package net.minecraft;

/** Stand-in for Minecraft 1.20.1's BlockHitResult (class_3965): a hit on a block. */
public class class_3965 extends class_239 {
    private final class_2338 blockPos;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        super(pos);
        this.blockPos = blockPos;
    }

    /** getBlockPos */
    public class_2338 method_17777() {
        return blockPos;
    }
}
