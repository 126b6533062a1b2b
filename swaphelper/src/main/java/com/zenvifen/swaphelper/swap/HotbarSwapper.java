package com.zenvifen.swaphelper.swap;

import com.zenvifen.swaphelper.core.MaceSelector;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2868;
import net.minecraft.class_310;

/**
 * Handles packet-level hotbar slot switching — no inventory GUI involvement.
 * The swap sets the selected slot locally and sends the selected-slot packet.
 */
public final class HotbarSwapper {

    private HotbarSwapper() {}

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Returns the hotbar slot index (0-8) of the first Mace found, or -1.
     */
    public static int findMaceSlot(class_310 client) {
        if (client.field_1724 == null) return -1;
        for (int i = 0; i < MaceSelector.HOTBAR_SIZE; i++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(i);
            if (stack.method_7909() == class_1802.field_49814) return i;
        }
        return -1;
    }

    /**
     * Switches the active hotbar slot via packet.
     *
     * @param targetSlot 0-8 hotbar index
     */
    public static void selectSlot(class_310 client, int targetSlot) {
        if (client.field_1724 == null) return;
        if (targetSlot < 0 || targetSlot > 8) return;
        if (client.method_1562() == null) return;

        client.field_1724.method_31548().field_7545 = targetSlot;
        client.method_1562().method_52787(new class_2868(targetSlot));
    }

    /**
     * Returns the player's current active hotbar slot.
     */
    public static int currentSlot(class_310 client) {
        if (client.field_1724 == null) return 0;
        return client.field_1724.method_31548().field_7545;
    }
}
