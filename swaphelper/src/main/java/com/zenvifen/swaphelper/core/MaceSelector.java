/*
 * Picks the hotbar slot to swap into by scanning slots 0 to 8 in order and returning the first
 * stack that WeaponDetector accepts as a usable mace. Because the scan stops at the first hit, a
 * mace in slot 2 wins over one in slot 6.
 */
package com.zenvifen.swaphelper.core;

import net.minecraft.class_1661;
import net.minecraft.class_1799;

/**
 * Utility for finding the best mace slot in the hotbar.
 * <p>
 * When multiple maces exist in the hotbar, the LEFTMOST mace
 * (lowest hotbar index 0–8) is always selected.
 *
 */
public final class MaceSelector {

    /** Hotbar slot range: 0 (leftmost) to 8 (rightmost). */
    public static final int HOTBAR_SIZE = 9;

    private MaceSelector() {
        // Static utility class
    }

    /**
     * Scans the hotbar (slots 0–8) and returns the index of the
     * leftmost slot that contains a usable Mace.
     *
     * @param inventory The player's inventory to scan.
     * @return The hotbar slot index (0–8) of the leftmost mace, or -1 if none found.
     */
    public static int findLeftmostMaceSlot(class_1661 inventory) {
        // A null inventory is treated as having no mace, so callers only need to check for -1.
        if (inventory == null) {
            return -1;
        }

        for (int slot = 0; slot < HOTBAR_SIZE; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (WeaponDetector.isUsableMace(stack)) {
                return slot;
            }
        }

        return -1; // No mace found in hotbar
    }
}
