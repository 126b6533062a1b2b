/*
 * Drives the two halves of a swap around one attack. onPreAttack moves the selection from a sword
 * or axe to the leftmost mace and remembers where it came from. onPostAttack then schedules the
 * move back once the hit is done. The three fields are the handoff between those two calls and are
 * only meaningful while awaitingMaceReturn is true. The return is queued on SwapScheduler together
 * with the slot held at scheduling time, so any slot change before the delay ends cancels it;
 * fullReset also clears the scheduler and the shield cooldown.
 */
package com.zenvifen.swaphelper.core;

import com.zenvifen.swaphelper.api.WeaponType;
import com.zenvifen.swaphelper.config.SwapConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Core Swap State Manager
 * <p>
 * Manages the Sword↔Mace and Axe↔Mace swap lifecycle.
 * Tracks the weapon type that triggered the swap (SWORD or AXE),
 * and schedules the return swap with the configured delay.
 * A pending swap-back is cancelled if the player changes slot.
 */
public final class SwapManager {

    private static final SwapManager INSTANCE = new SwapManager();

    /** Hotbar slot saved before the swap into mace (0-8). -1 means no swap active. */
    private int previousSlot = -1;

    /** The weapon type of the previous slot (whether it was a sword or an axe). */
    private WeaponType previousWeaponType = WeaponType.OTHER;

    /**
     * True when we are waiting to swap back to {@link #previousSlot}.
     * Cleared when the mace hit completes (or is interrupted by another slot change).
     */
    private boolean awaitingMaceReturn = false;

    private SwapManager() {
        // Singleton
    }

    public static SwapManager getInstance() {
        return INSTANCE;
    }

    /**
     * Called BEFORE an attack is executed.
     * <p>
     * Logic:
     * - If holding a SWORD and swordToMace enabled -> swap to mace immediately.
     * - If holding an AXE and:
     *   - axeToMace enabled (normal attack) -> swap to mace immediately.
     *   - target is shielding and shieldSlam enabled -> swap to mace immediately.
     * - If holding a MACE -> do NOT do anything. Let player attack normally.
     *
     * @return True if a swap was performed (and the attack should be canceled), false otherwise.
     */
    public boolean onPreAttack(class_310 client, class_746 player, class_1297 target) {
        SwapConfig config = SwapConfig.getInstance();

        // If the mod is disabled, the player is null or there is no world, no swap happens and no
        // state changes.
        if (!config.isEnabled() || player == null || client.field_1687 == null) {
            return false;
        }

        int currentSlot = player.method_31548().field_7545;
        // field_7545 is the selected index. Anything outside 0–8 is ignored, so previousSlot only
        // ever holds a valid hotbar index.
        if (currentSlot < 0 || currentSlot > 8) {
            return false; // Not in hotbar
        }

        class_1799 mainHandStack = player.method_6047();
        WeaponType currentWeapon = WeaponDetector.getWeaponType(mainHandStack);

        // Sword swaps depend only on swordToMace; shield state plays no part in this branch.
        if (currentWeapon == WeaponType.SWORD && config.isSwordToMace()) {
            // --- Sword → Mace ---
            int maceSlot = MaceSelector.findLeftmostMaceSlot(player.method_31548());
            // If there is no mace, or the mace is already the selected slot, there is nothing to
            // swap: state is untouched and the attack goes ahead.
            if (maceSlot != -1 && maceSlot != currentSlot) {
                // Save state
                previousSlot = currentSlot;
                previousWeaponType = WeaponType.SWORD;
                awaitingMaceReturn = true;

                // Swap immediately
                VisibleSwapManager.executeSwap(client, player, maceSlot);
                return true; // Attack should be canceled for this tick
            }
        } else if (currentWeapon == WeaponType.AXE) {
            // --- Axe → Mace ---
            // First check Shield Slam interaction
            boolean isShieldSlam = target != null && ShieldSlamManager.getInstance().isShieldBlocking(target);

            // axeToMace alone enables every axe swap, and shield slam only adds swaps when
            // axeToMace is off. With axeToMace off and shieldSlam on, an axe swaps only against a
            // blocking target.
            if ((isShieldSlam && config.isShieldSlam()) || config.isAxeToMace()) {
                int maceSlot = MaceSelector.findLeftmostMaceSlot(player.method_31548());
                if (maceSlot != -1 && maceSlot != currentSlot) {
                    // Save state
                    previousSlot = currentSlot;
                    previousWeaponType = WeaponType.AXE;
                    awaitingMaceReturn = true;

                    // The cooldown starts only when a swap actually happens against a blocking
                    // target; a blocking check that leads to no swap does not start it.
                    if (isShieldSlam) {
                        ShieldSlamManager.getInstance().recordShieldSlam();
                    }

                    // Swap immediately
                    VisibleSwapManager.executeSwap(client, player, maceSlot);
                    return true; // Attack should be canceled for this tick
                }
            }
        } else if (currentWeapon != WeaponType.MACE) {
            // Player is holding something other than a sword, axe, or mace
            // Reset state if they switched items manually
            if (awaitingMaceReturn) {
                // Holding a non-weapon while a return is pending drops the saved slot, so the next
                // onPostAttack will not swap back. Holding a mace keeps the pending return intact.
                resetState();
            }
        }

        return false;
    }

    /**
     * Called AFTER an attack hits the target.
     * <p>
     * Configuration-respecting return logic:
     * - Only schedules a return when the matching reverse toggle is enabled
     *   (maceToSword after a sword swap, maceToAxe after an axe swap).
     * - If the player switched slots in the meantime, the scheduled return is cancelled.
     * - Clears awaitingMaceReturn after use so toggling features off mid-match
     *   doesn't leave us stuck in a half-state.
     */
    public void onPostAttack(class_310 client, class_746 player, class_1297 target, boolean swappedForAttack) {
        SwapConfig config = SwapConfig.getInstance();

        if (!config.isEnabled() || player == null || client.field_1687 == null) {
            return;
        }

        // 1. Handle Mace → Sword / Mace → Axe return after swap scheduling
        if (awaitingMaceReturn && previousSlot >= 0 && previousSlot <= 8) {
            // These values are copied to locals because resetState below clears the fields before
            // the scheduled action runs.
            int targetReturnSlot = previousSlot;
            WeaponType returnType = previousWeaponType;

            // Gate the return on the toggle matching the original weapon.
            boolean isReturnAllowed = false;
            if (returnType == WeaponType.SWORD) {
                isReturnAllowed = config.isMaceToSword();
            } else if (returnType == WeaponType.AXE) {
                isReturnAllowed = config.isMaceToAxe();
            } else {
                // This branch covers a saved type of OTHER, which the swap paths above never
                // store; in that case either reverse toggle allows the return.
                isReturnAllowed = config.isMaceToSword() || config.isMaceToAxe();
            }

            // A disabled reverse toggle still clears state, so the next pre-attack starts fresh
            // instead of seeing a stale pending return.
            if (!isReturnAllowed) {
                resetState();
                return;
            }

            int configuredDelay;
            if (returnType == WeaponType.AXE) {
                configuredDelay = config.getMaceToAxeDelayMs();
            } else {
                configuredDelay = config.getMaceToSwordDelayMs();
            }

            // Determine effective swap delay. Without a configured delay, visible mode falls back to 80ms.
            int effectiveDelay = configuredDelay;
            // Example: with maceToSword at 0 and visible swap on, the return waits 80 ms. With
            // visible swap off, the delay is 0 and the return runs at once inside schedule.
            if (effectiveDelay <= 0) {
                effectiveDelay = config.isVisibleSwap() ? 80 : 0;
            }

            // State is cleared before scheduling. That way both a zero-delay swap that runs
            // immediately and any new attack during the delay see no pending return.
            resetState();

            // The expected source slot is the slot selected now, normally the mace. If the player
            // scrolls before the delay ends, the scheduler drops the return.
            SwapScheduler.getInstance().schedule(effectiveDelay, player.method_31548().field_7545, targetReturnSlot, () -> {
                // The player is checked again when the action runs, because the zero-delay path
                // bypasses the scheduler's own alive check.
                if (player.method_5805()) {
                    VisibleSwapManager.executeSwap(client, player, targetReturnSlot);
                }
            });
        }
    }

    /**
     * Clears the swap state so {@link #awaitingMaceReturn} doesn't stay true indefinitely.
     */
    public void resetState() {
        this.previousSlot = -1;
        this.previousWeaponType = WeaponType.OTHER;
        this.awaitingMaceReturn = false;
    }

    /**
     * Full reset — clears all state including pending scheduled swaps and cooldowns.
     */
    public void fullReset() {
        // Unlike resetState, this also discards a return already handed to the scheduler, which
        // resetState alone leaves queued.
        resetState();
        SwapScheduler.getInstance().cancelPending();
        ShieldSlamManager.getInstance().reset();
    }

    // --- Getters ---

    public int getPreviousSlot() {
        return previousSlot;
    }

    public WeaponType getPreviousWeaponType() {
        return previousWeaponType;
    }

    public boolean isAwaitingMaceReturn() {
        return awaitingMaceReturn;
    }
}
