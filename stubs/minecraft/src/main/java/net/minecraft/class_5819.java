package net.minecraft;

/** Stand-in for Minecraft 1.20.1's Random (class_5819): what loot contexts draw from. */
public interface class_5819 {
    /** nextInt(bound) */
    int method_43048(int bound);

    /** nextFloat */
    float method_43057();

    /** create */
    static class_5819 method_43047() {
        java.util.Random r = new java.util.Random();
        return new class_5819() {
            @Override
            public int method_43048(int bound) {
                return r.nextInt(bound);
            }

            @Override
            public float method_43057() {
                return r.nextFloat();
            }
        };
    }
}
