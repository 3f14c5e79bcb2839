package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Item (class_1792), in intermediary names: only what the mod and the host use. */
public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    /** use: plain items pass with the held stack */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** useOnBlock: plain items pass */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /** isEnabled: a plain item needs no feature flag */
    public boolean method_45382(class_7699 enabledFeatures) {
        return class_7699.EMPTY.method_45400(enabledFeatures);
    }

    /** getRegistryEntry */
    public class_6880.class_6883<class_1792> method_40131() {
        return (class_6880.class_6883<class_1792>) class_7923.field_41178.method_47983(this);
    }

    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(this).method_12832();
    }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
    }
}
