package com.zenvifen.swaphelper.combat;

import com.zenvifen.swaphelper.config.SwapConfig;
import com.zenvifen.swaphelper.swap.HotbarSwapper;

import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3489;

/**
 * All combat logic lives here.
 *
 * Flow:
 *   onPreAttack() is called just before an attack.
 *   1. If auto-swap is off → do nothing.
 *   2. If the swap cooldown is running or a shield follow-up is pending → do nothing.
 *   3. If not currently holding sword or axe → do nothing.
 *   4. If a mace isn't in the hotbar → do nothing.
 *   5. If already holding a mace → do nothing.
 *   6. Remember the current slot and start the swap cooldown.
 *   7. If target is blocking (axe only) → schedule shield follow-up on next tick.
 *   8. Otherwise swap to mace, wait 2-3 ticks, swap back to original slot.
 */
public final class CombatHandler {

    private CombatHandler() {}

    // ── Tunables ─────────────────────────────────────────────────────────────

    /** Minimum ticks to wait before swapping back (variation adds 0-1 tick). */
    private static final int SWAP_BACK_MIN = 2;
    private static final int SWAP_BACK_MAX = 3;

    /**
     * Cooldown in ticks after a swap before another one can start (12 ticks ≈ 600 ms).
     */
    private static final int SWAP_COOLDOWN_TICKS = 12;

    // ── State ────────────────────────────────────────────────────────────────

    private static final Random RNG = new Random();

    /** The slot the player was on before the swap. */
    private static int savedSlot = -1;

    /** Ticks remaining before we swap back. */
    private static int swapBackCountdown = -1;

    /** Ticks remaining in the swap cooldown. */
    private static int swapCooldown = 0;

    /** Whether a shield follow-up is pending (axe vs blocking target). */
    private static boolean shieldFollowUpPending = false;

    /** The entity hit while shield was up — we hold it for one tick then attack. */
    private static class_1297 shieldFollowUpTarget = null;

    /** Ticks left before the shield follow-up fires. */
    private static int shieldFollowUpTick = -1;

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Called before an attack on {@code target}; swaps to the mace when the
     * conditions above are met.
     *
     * @return always true
     */
    public static boolean onPreAttack(
            class_1657 player,
            class_1297 target) {

        if (!SwapConfig.getInstance().isEnabled()) return true;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return true;

        // Swap cooldown running — skip
        if (swapCooldown > 0) return true;

        // A shield follow-up is already queued
        if (shieldFollowUpPending) return true;

        // Weapon check
        class_1799 held = player.method_6047();
        boolean holdingSword = held.method_31573(class_3489.field_42611);
        boolean holdingAxe   = held.method_31573(class_3489.field_42612);
        if (!holdingSword && !holdingAxe) return true;

        // Find mace in hotbar
        int maceSlot = HotbarSwapper.findMaceSlot(client);
        if (maceSlot == -1) return true;

        int currentSlot = HotbarSwapper.currentSlot(client);
        if (currentSlot == maceSlot) return true; // already holding mace

        // Check if target is blocking (axe only)
        boolean targetBlocking = false;
        if (holdingAxe && target instanceof class_1309 living) {
            targetBlocking = living.method_6039();
        }

        savedSlot = currentSlot;
        swapCooldown = SWAP_COOLDOWN_TICKS;

        if (targetBlocking) {
            // Follow up with the mace on the next tick
            shieldFollowUpPending = true;
            shieldFollowUpTarget  = target;
            shieldFollowUpTick    = 1;
            return true;
        }

        // Normal swap — switch to mace now, swap back in a few ticks
        HotbarSwapper.selectSlot(client, maceSlot);
        scheduleSwapBack();
        return true;
    }

    // ── Per-tick update ───────────────────────────────────────────────────────

    public static void onTick(class_310 client) {
        // Swap cooldown tick
        if (swapCooldown > 0) swapCooldown--;

        // Shield follow-up: wait 1 tick, then attack once with mace
        if (shieldFollowUpPending && shieldFollowUpTick > 0) {
            shieldFollowUpTick--;
            if (shieldFollowUpTick == 0) {
                shieldFollowUpPending = false;
                if (client.field_1724 != null && client.field_1761 != null
                        && shieldFollowUpTarget != null) {
                    // Make sure we swap to mace before attacking
                    int maceSlot = HotbarSwapper.findMaceSlot(client);
                    if (maceSlot != -1) {
                        HotbarSwapper.selectSlot(client, maceSlot);
                        client.field_1761.method_2918(client.field_1724, shieldFollowUpTarget);
                        client.field_1724.method_6104(class_1268.field_5808);
                    }
                }
                shieldFollowUpTarget = null;
                scheduleSwapBack();
            }
        }

        // Timed swap-back
        if (swapBackCountdown > 0) {
            swapBackCountdown--;
            if (swapBackCountdown == 0 && savedSlot >= 0) {
                HotbarSwapper.selectSlot(client, savedSlot);
                savedSlot = -1;
            }
        }
    }

    private static void scheduleSwapBack() {
        swapBackCountdown = SWAP_BACK_MIN + RNG.nextInt(SWAP_BACK_MAX - SWAP_BACK_MIN + 1);
    }
}
