/*
 * Changes the hotbar selection by writing the new index into the local inventory and then syncing
 * it to the server. The sync goes through the interaction-manager accessor, falling back to
 * sending a class_2868 packet with the slot directly. Out-of-range and already-selected slots are
 * ignored, and when visible swap is off any item currently in use is released.
 */
package com.zenvifen.swaphelper.core;

import com.zenvifen.swaphelper.config.SwapConfig;
import com.zenvifen.swaphelper.mixin.ClientPlayerInteractionManagerAccessor;

import net.minecraft.class_2868;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Visible Swap Manager
 * <p>
 * Switches the selected hotbar slot locally and syncs it to the server.
 * In hidden mode (visibleSwap=false) any item currently in use is also released.
 */
public final class VisibleSwapManager {

    private VisibleSwapManager() {
        // Static utility class
    }

    /**
     * Selects the given hotbar slot and syncs the selection to the server,
     * either through the interaction manager accessor or a direct slot packet.
     */
    public static void executeSwap(class_310 client, class_746 player, int targetSlot) {
        if (player == null || targetSlot < 0 || targetSlot > 8) {
            return;
        }

        int currentSlot = player.method_31548().field_7545;
        // Returning early for the current slot avoids sending a redundant sync when that slot is
        // already held.
        if (currentSlot == targetSlot) {
            return;
        }

        // This setting is read before the slot changes and only affects the item-release step at
        // the end.
        boolean visibleMode = SwapConfig.getInstance().isVisibleSwap();

        // Locally update hotbar selected slot field
        player.method_31548().field_7545 = targetSlot;

        // Sync slot to the server through the interaction manager accessor
        if (client.field_1761 != null) {
            // The direct packet is sent only when the accessor call throws, or when there is no
            // interaction manager but a network handler exists. With neither, only the local slot
            // changes.
            try {
                ((ClientPlayerInteractionManagerAccessor) client.field_1761).swaphelper$syncSelectedSlot();
            } catch (Throwable t) {
                // Fallback to direct connection packet only if the accessor mixin fails!
                if (client.method_1562() != null) {
                    client.method_1562().method_52787(new class_2868(targetSlot));
                }
            }
        } else if (client.method_1562() != null) {
            client.method_1562().method_52787(new class_2868(targetSlot));
        }

        // In hidden mode, stop using the current item
        try {
            if (!visibleMode && player.method_6115()) {
                player.method_6075(); // stop using local item safely
            }
        } catch (Throwable ignored) {}
    }
}
