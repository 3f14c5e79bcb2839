package net.minecraft;

/** Stand-in for Minecraft 1.20.1's BlockEntity (class_2586), in intermediary names: only what the mod and the host use. */
public abstract class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private class_2680 cachedState;
    protected class_1937 field_11863;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.cachedState = state;
    }

    /** getPos */
    public class_2338 method_11016() {
        return pos;
    }

    /** getWorld */
    public class_1937 method_10997() {
        return field_11863;
    }

    /** setWorld */
    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    /** setCachedState */
    public void method_31664(class_2680 state) {
        this.cachedState = state;
    }

    /** createNbtWithIdentifyingData */
    public class_2487 method_38243() {
        // Only the id and coordinates go in; the game's version also writes the entity's own data
        // through writeNbt.
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(class_7923.BLOCK_ENTITY_TYPE.method_10221(type)));
        nbt.method_10569("x", pos.method_10263());
        nbt.method_10569("y", pos.method_10264());
        nbt.method_10569("z", pos.method_10260());
        return nbt;
    }
}
