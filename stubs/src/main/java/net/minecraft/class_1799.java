// Stand-in for Minecraft's ItemStack (class_1799): an item, or the empty stack.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return tag.values().contains(item);
    }

    @Override
    public String toString() {
        return item == null ? "empty" : String.valueOf(class_7923.field_41178.method_10221(item));
    }
}
