package com.zenvifen.swaphelper.hud;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public final class HudMessage {

    private HudMessage() {}

    /**
     * Shows a brief action-bar message above the hotbar.
     */
    public static void show(class_310 client, String message) {
        if (client.field_1724 == null) return;
        client.field_1724.method_7353(
                class_2561.method_43470(message),
                true  // true = action bar (above hotbar), false = chat
        );
    }
}
