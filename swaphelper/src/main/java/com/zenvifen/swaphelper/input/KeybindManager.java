/*
 * Holds the mod's two key bindings in a single shared instance: one flips the enabled flag, saves
 * it and plays the toggle sound, and the other opens the settings screen. registerKeybinds must
 * run before handleInput, which polls the keys when called and skips any key still null.
 */
package com.zenvifen.swaphelper.input;

import com.zenvifen.swaphelper.config.SwapConfig;
import com.zenvifen.swaphelper.gui.SwapHelperConfigScreen;
import com.zenvifen.swaphelper.sound.ToggleSoundManager;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class KeybindManager {
    private static final KeybindManager INSTANCE = new KeybindManager();

    private class_304 toggleKey;
    private class_304 openConfigKey;

    private KeybindManager() {
    }

    public static KeybindManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both keys share one category and use keyboard key codes; the helper returns the binding that
     * handleInput later polls.
     */
    public void registerKeybinds() {
        final String CATEGORY = "key.category.swaphelper";

        // Default toggle key: P
        toggleKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.swaphelper.toggle",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_P,
                        CATEGORY
                )
        );

        // Default open GUI key: J
        openConfigKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.swaphelper.open_config",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_J,
                        CATEGORY
                )
        );
    }

    public void handleInput(class_310 client) {
        if (client == null) {
            return;
        }

        // Toggle on/off
        if (toggleKey != null) {
            // The loop handles every press queued since the last call, so two presses in one poll
            // cancel out, and each press saves and plays a sound.
            while (toggleKey.method_1436()) {
                SwapConfig config = SwapConfig.getInstance();
                boolean newState = !config.isEnabled();
                config.setEnabled(newState);
                config.save();
                ToggleSoundManager.playToggleSound(newState);
            }
        }

        // Open config screen
        if (openConfigKey != null) {
            while (openConfigKey.method_1436()) {
                // Opens only when no screen is showing, so once the first press opens it, any
                // further queued presses are drained without effect.
                if (client.field_1755 == null) {
                    client.method_1507(new SwapHelperConfigScreen(null));
                }
            }
        }
    }
}
