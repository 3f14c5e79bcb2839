package net.minecraft;

/** Stand-in for Minecraft 1.20.1's ItemStack (class_1799), in intermediary names: only what the mod and the host use. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean method_7960() {
        return item == null || item == class_1802.AIR || count <= 0;
    }

    /** getItem */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount */
    public void method_7939(int count) {
        this.count = count;
    }

    /** decrement */
    public void method_7934(int amount) {
        this.count -= amount;
    }

    /** copy */
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10707();
        return copy;
    }

    /** getNbt */
    public class_2487 method_7969() {
        return nbt;
    }

    /** getOrCreateNbt */
    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    /** fromNbt */
    public static class_1799 method_7915(class_2487 nbt) {
        // Here id and an int Count are all that is read or written, with no "tag" compound for the
        // NBT; Minecraft uses a byte Count, keeps NBT under "tag" and gives the empty stack on a
        // read error.
        return new class_1799(class_7923.field_41178.method_10223(new class_2960(nbt.method_10558("id"))), nbt.method_10550("Count"));
    }

    /** writeNbt */
    public class_2487 method_7953(class_2487 nbt) {
        nbt.method_10582("id", class_7923.field_41178.method_10221(method_7909()).toString());
        nbt.method_10569("Count", method_7947());
        return nbt;
    }

    /** use: the item's use */
    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    /** useOnBlock: the item's useOnBlock */
    public class_1269 method_7981(class_1838 context) {
        return method_7909().method_7884(context);
    }

    /** isItemEnabled */
    public boolean method_45435(class_7699 enabledFeatures) {
        return method_7960() || method_7909().method_45382(enabledFeatures);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
