package com.zenvifen.swaphelper.key;

import com.zenvifen.swaphelper.config.SwapConfig;
import com.zenvifen.swaphelper.hud.HudMessage;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

public final class KeybindHandler {

    private static class_304 toggleKey;

    public static void register() {
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.swaphelper.toggle",
                GLFW.GLFW_KEY_R,
                new class_304.class_11900(class_2960.method_60655("swaphelper", "category"))
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            while (toggleKey.method_1436()) {
                boolean on = !SwapConfig.getInstance().isEnabled();
                SwapConfig.getInstance().setEnabled(on);
                HudMessage.show(client,
                        on ? "§aSwap Helper Enabled" : "§cSwap Helper Disabled");
            }
        });
    }
}
