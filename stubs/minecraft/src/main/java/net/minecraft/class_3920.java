package net.minecraft;

/** Stand-in for Minecraft 1.20.1's CampfireCookingRecipe (class_3920): one input item cooked for a time. */
public class class_3920 extends class_1860<class_1263> {
    private final int cookTime;

    public class_3920(class_1792 input, class_1799 output, int cookTime) {
        super(class_3956.CAMPFIRE_COOKING, output, input);
        this.cookTime = cookTime;
    }

    /** getCookTime */
    public int method_8167() {
        return cookTime;
    }
}
