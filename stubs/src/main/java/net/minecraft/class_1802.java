// Stand-in for Minecraft's Items (class_1802): the vanilla items the host offers.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_49814 = register("mace", new class_9362());

    static {
        class_3489.field_42611.values().add(register("diamond_sword", new class_1829()));
        class_3489.field_42612.values().add(register("iron_axe", new class_1743()));
        register("shield", new class_1819());
        register("stone_pickaxe", new class_1792());
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.register(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }
}
