// Stand-in for Minecraft's PlayerInventory (class_1661): slots 0-8 are the hotbar.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public int field_7545;
    private final class_1799[] field_7547 = new class_1799[36];

    public class_1661() {
        Arrays.fill(field_7547, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) {
        return field_7547[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        field_7547[slot] = stack;
    }
}
