package com.zenvifen.swaphelper;

import com.zenvifen.swaphelper.combat.CombatHandler;
import com.zenvifen.swaphelper.key.KeybindHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SwapHelperMod implements ClientModInitializer {
    public static final String MOD_ID = "swaphelper";
    public static final Logger LOGGER = LoggerFactory.getLogger("SwapHelper");

    @Override
    public void onInitializeClient() {
        LOGGER.info("[SwapHelper] Initializing — by Quillfen");

        KeybindHandler.register();

        // Per-tick logic for timed swap-back and shield follow-up
        ClientTickEvents.END_CLIENT_TICK.register(CombatHandler::onTick);

        LOGGER.info("[SwapHelper] Ready. Press R to toggle.");
    }
}
