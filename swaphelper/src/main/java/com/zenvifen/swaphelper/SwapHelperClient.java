/*
 * Connects the mod to the Fabric client lifecycle. It loads the saved settings, registers the
 * keybinds, and hooks one end-of-tick callback. That callback first handles the toggle key and
 * then lets SwapScheduler fire any swap-back whose delay has passed. Both connection events call a
 * full reset, so a remembered slot, a queued swap-back or a shield cooldown never carries over
 * into another session. The static getters return the same singletons that the tick callback and
 * the events use.
 */
package com.zenvifen.swaphelper;

import com.zenvifen.swaphelper.config.SwapConfig;
import com.zenvifen.swaphelper.core.SwapManager;
import com.zenvifen.swaphelper.core.SwapScheduler;
import com.zenvifen.swaphelper.input.KeybindManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Swap Helper — Main Client Entrypoint
 * <p>
 * This is the primary entry point for the client-side mod. It initializes
 * all subsystems and registers the main tick event that drives the swap state machine.
 * <p>
 * High-level flow per tick:
 * 1. Handle toggle keybind press
 * 2. Process any scheduled/delayed swaps
 *
 */
public final class SwapHelperClient implements ClientModInitializer {

    public static final String MOD_ID = "swaphelper";
    public static final String MOD_NAME = "Swap Helper";
    /**
     * The logger is named after the display name rather than MOD_ID, so log lines appear under
     * "Swap Helper".
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    @Override
    public void onInitializeClient() {
        LOGGER.info("[SwapHelper] Initializing Swap Helper by Brellon...");

        // 1. Load persisted configuration
        SwapConfig.getInstance().load();

        // 2. Register the keybind with Fabric
        KeybindManager.getInstance().registerKeybinds();

        // 3. Register the main client tick event
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Handle toggle keybind every tick
            KeybindManager.getInstance().handleInput(client);

            // Process scheduled swap-backs
            SwapScheduler.getInstance().tick(client);
        });

        // 4. Register disconnect cleanup
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // After a disconnect, the saved slot and any queued return belong to a session that no
            // longer exists. fullReset drops them so the scheduler's next tick has nothing to
            // fire.
            SwapManager.getInstance().fullReset();
        });

        // 5. Register join cleanup
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Resetting on join as well means every new session starts with no saved slot, no
            // pending swap and no shield cooldown.
            SwapManager.getInstance().fullReset();
        });

        LOGGER.info("[SwapHelper] Swap Helper initialized successfully.");
    }

    /**
     * Returns the singleton SwapManager instance for cross-class access.
     */
    public static SwapManager getSwapManager() {
        return SwapManager.getInstance();
    }

    /**
     * Returns the singleton SwapScheduler instance for cross-class access.
     */
    public static SwapScheduler getScheduler() {
        return SwapScheduler.getInstance();
    }

}
