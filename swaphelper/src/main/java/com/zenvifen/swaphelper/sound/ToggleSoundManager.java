/*
 * Plays a short sound when the mod is switched on or off, unless the toggle-sound option is off or
 * the client has no sound manager.
 */
package com.zenvifen.swaphelper.sound;

import com.zenvifen.swaphelper.config.SwapConfig;

import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public final class ToggleSoundManager {
    private ToggleSoundManager() {
    }

    public static void playToggleSound(boolean enabled) {
        if (!SwapConfig.getInstance().isToggleSound()) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client == null || client.method_1483() == null) {
            return;
        }

        // A higher pitch (1.5) marks switching on and a lower one (0.65) switching off, both at
        // 0.4 volume.
        float pitch = enabled ? 1.5f : 0.65f;
        float volume = 0.4f;

        // Any failure is caught and printed to stderr, so a sound problem never breaks the toggle
        // that called this.
        try {
            client.method_1483().method_4873(
                    class_1109.method_4757(
                            class_3417.field_15015.comp_349(),
                            pitch,
                            volume
                    )
            );
        } catch (Throwable t) {
            System.err.println("[SwapHelper] Failed to play toggle sound: " + t.getMessage());
        }
    }
}
