package net.minecraft;

/** Stand-in for Minecraft 1.20.1's PlayerActionC2SPacket (class_2846): only its Action enum. */
public class class_2846 {
    /** Stand-in for PlayerActionC2SPacket.Action: only the action that starts breaking a block. */
    public enum class_2847 {
        START_DESTROY_BLOCK
    }
}
