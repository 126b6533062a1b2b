/*
 * Holds at most one delayed action and runs it from the client tick once its wall-clock deadline
 * has passed. schedule either runs the action at once or stores it, replacing any earlier one. On
 * each tick, tick checks the player, the world, any open screen and the selected slot before
 * testing the deadline, and discards the action at the first failed check. A queued action
 * therefore runs once or never, and never late after a failed guard.
 */
package com.zenvifen.swaphelper.core;

import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Delayed Swap Scheduler
 * <p>
 * Provides delayed swap execution.
 * When a delay > 0ms is configured, the swap-back is scheduled for a future time.
 * The scheduler is ticked every tick by {@link com.zenvifen.swaphelper.SwapHelperClient} and fires the action when
 * the delay expires.
 *
 */
public final class SwapScheduler {

    private static final SwapScheduler INSTANCE = new SwapScheduler();

    /** The currently scheduled pending swap, or null. */
    private PendingSwap pendingSwap = null;

    /**
     * Represents a scheduled swap action.
     */
    private static final class PendingSwap {
        /**
         * The deadline is an absolute currentTimeMillis value, but it is only tested on ticks.
         * With ticks every 50 ms, an 80 ms delay fires on the first tick at or after the deadline,
         * which can be up to about 50 ms late.
         */
        final long executeAtTimestamp;
        /**
         * This slot must still be selected when each tick checks the pending swap; any difference
         * cancels it.
         */
        final int expectedSourceSlot;
        /**
         * targetSlot is only used for the 0–8 range check in tick; the action itself carries the
         * slot it swaps to.
         */
        final int targetSlot;
        final Runnable action;

        PendingSwap(long executeAtTimestamp, int expectedSourceSlot, int targetSlot, Runnable action) {
            this.executeAtTimestamp = executeAtTimestamp;
            this.expectedSourceSlot = expectedSourceSlot;
            this.targetSlot = targetSlot;
            this.action = action;
        }
    }

    private SwapScheduler() {
        // Singleton
    }

    public static SwapScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Schedules a swap to execute after the given delay in milliseconds.
     * If delayMs is 0 or less, the action runs immediately.
     *
     * @param delayMs            Delay in milliseconds.
     * @param expectedSourceSlot The slot the player MUST currently hold for this swap to proceed.
     * @param targetSlot         The destination hotbar target slot to swap back to.
     * @param action             The action to execute (typically a VisibleSwapManager.executeSwap call).
     */
    public void schedule(long delayMs, int expectedSourceSlot, int targetSlot, Runnable action) {
        // A delay of zero or less runs the action synchronously in the caller, after dropping any
        // older pending action. None of the player, screen or slot checks in tick apply on this
        // path.
        if (delayMs <= 0) {
            // Execute immediately — no delay needed
            cancelPending();
            action.run();
            return;
        }

        long executeTime = System.currentTimeMillis() + delayMs;
        // This overwrites any earlier pending swap, so a second schedule before the first one
        // fires discards the first.
        this.pendingSwap = new PendingSwap(executeTime, expectedSourceSlot, targetSlot, action);
    }

    /**
     * Tick the scheduler. Called once per client tick from {@link com.zenvifen.swaphelper.SwapHelperClient}.
     * Executes the pending action if the delay has expired.
     *
     * @param client The Minecraft client instance.
     */
    public void tick(class_310 client) {
        if (pendingSwap == null) {
            return;
        }

        class_746 player = client.field_1724;
        // Every failed guard cancels instead of waiting, so a swap that misses its moment is gone
        // for good.
        if (player == null || client.field_1687 == null || !player.method_5805()) {
            // Invalid state (dead, disconnected, or dimension/world transition)
            cancelPending();
            return;
        }

        if (client.field_1755 != null) {
            // Screen open (menu, inventory, pause)
            cancelPending();
            return;
        }

        // Safety guard: Ensure slot hasn't changed since scheduling
        if (player.method_31548().field_7545 != pendingSwap.expectedSourceSlot) {
            // Example: the swap was scheduled while slot 3 (the mace) was selected. If the player
            // scrolls to slot 4 before the deadline, this check cancels and the return never
            // happens.
            cancelPending();
            return;
        }

        // Safety guard: Ensure target slot is still valid (hotbar boundaries)
        if (pendingSwap.targetSlot < 0 || pendingSwap.targetSlot > 8) {
            // Guards run before the deadline test, so an out-of-range target is cancelled on the
            // first tick, not when the deadline arrives.
            cancelPending();
            return;
        }

        if (System.currentTimeMillis() >= pendingSwap.executeAtTimestamp) {
            // Delay has expired — execute the swap
            PendingSwap current = pendingSwap;
            pendingSwap = null; // Clear before executing to avoid re-entry
            try {
                // Exceptions are caught and printed, so one failing action cannot break the tick
                // callback. The field was already cleared, so the action is not retried.
                current.action.run();
            } catch (Throwable t) {
                // Safety fallback: prevent exceptions from crashing tick loop
                System.err.println("[SwapHelper] Error executing scheduled swap: " + t.getMessage());
            }
        }
    }

    /**
     * Cancels any pending scheduled swap.
     */
    public void cancelPending() {
        this.pendingSwap = null;
    }

    /**
     * Returns true if there is a pending scheduled swap.
     */
    public boolean hasPendingSwap() {
        return pendingSwap != null;
    }
}
