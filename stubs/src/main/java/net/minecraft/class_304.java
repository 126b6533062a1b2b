// Stand-in for Minecraft's KeyBinding (class_304): counts presses of its key until they are consumed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> field_1657 = new ArrayList<>();

    final String field_1660;
    final int code;
    private int field_1661;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.field_1660 = translationKey;
        this.code = code;
        field_1657.add(this);
    }

    public class_304(String translationKey, int code, class_11900 category) {
        this(translationKey, class_3675.class_307.field_1668, code, category.id().toString());
    }

    /** A key went down: every binding on it counts one press. */
    public static void method_1420(int code) {
        for (class_304 binding : field_1657) {
            if (binding.code == code) {
                binding.field_1661++;
            }
        }
    }

    public boolean method_1436() {
        if (field_1661 == 0) {
            return false;
        }
        field_1661--;
        return true;
    }

    public record class_11900(class_2960 id) {
    }
}
