package net.minecraft;

/** Stand-in for Minecraft 1.20.1's ActionResult (class_1269): SUCCESS, CONSUME, PASS, FAIL. */
public enum class_1269 {
    field_5812,
    field_21466,
    field_5811,
    field_5814;

    /** isAccepted */
    public boolean method_23665() {
        return this == field_5812 || this == field_21466;
    }
}
