/*
 * Decides whether an attack target counts as shield-blocking, which lets SwapManager swap an axe
 * to a mace, and rate-limits that decision. isShieldBlocking returns false while the shield-slam
 * setting is off, for targets that are not class_1309, and for 400 ms after recordShieldSlam.
 * Otherwise it tries the entity's own blocking check first and then inspects its held and in-use
 * items. The cooldown timestamp is the only state; recordShieldSlam sets it and reset clears it.
 */
package com.zenvifen.swaphelper.core;

import com.zenvifen.swaphelper.config.SwapConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1819;

/**
 * Shield Slam Manager
 * <p>
 * Safely tracks shield blocking states and prevents spamming swaps.
 * Uses Living entity methods first, then safely checks held items.
 * Enforces a 400ms swap cooldown when a shield-slam is executed.
 */
public final class ShieldSlamManager {

    private static final ShieldSlamManager INSTANCE = new ShieldSlamManager();

    /** Minimum time between shield-slam swaps. */
    private static final long COOLDOWN_MS = 400L;

    /** Timestamp of the most recent shield-slam swap. */
    private long lastShieldSlamTimestamp = 0L;

    private ShieldSlamManager() {
        // Singleton
    }

    public static ShieldSlamManager getInstance() {
        return INSTANCE;
    }

    /**
     * Checks if the target entity is actively blocking with a shield.
     * Safe against exceptions.
     *
     * @param target The target entity to check.
     * @return true if blocking, false otherwise.
     */
    public boolean isShieldBlocking(class_1297 target) {
        if (!SwapConfig.getInstance().isShieldSlam()) {
            return false;
        }
        if (!(target instanceof class_1309 living)) {
            return false;
        }

        long now = System.currentTimeMillis();
        // The cooldown is checked before any blocking test, so a target that really is blocking
        // still gets false inside the window. For example, after a slam recorded at t=1000, every
        // call returns false until t=1400.
        if (now - lastShieldSlamTimestamp < COOLDOWN_MS) {
            return false; // Cooldown active
        }

        try {
            // First check Living.isBlocking()
            if (living.method_6039()) {
                return true;
            }
        } catch (Throwable ignored) {
            // Bypassed safely
        }

        try {
            class_1799 offhand = living.method_6079();
            class_1799 mainhand = living.method_6047();

            boolean hasOffhandShield = isShield(offhand);
            boolean hasMainhandShield = isShield(mainhand);

            // Is using item (e.g. currently lifting/raising shield)
            if (living.method_6115()) {
                // While the target is using an item, a shield in either hand or as the active item
                // counts as blocking, even if the entity's own blocking check said no.
                if (hasOffhandShield || hasMainhandShield || isShield(living.method_6030())) {
                    return true;
                }
            }

            // Crouching with shield in offhand (typical blocking stance)
            if (hasOffhandShield && (living.method_5715() || living.method_6115())) {
                return true;
            }
        } catch (Throwable ignored) {
            // Bypassed safely
        }

        return false;
    }

    private static boolean isShield(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return false;
        }
        // Direct instance check
        if (stack.method_7909() instanceof class_1819) {
            return true;
        }
        // Indirect fallback
        try {
            String key = stack.method_7909().method_7876().toLowerCase();
            return key.contains("shield");
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Records the timestamp of a shield-slam swap to enforce cooldowns.
     */
    public void recordShieldSlam() {
        // Uses wall-clock milliseconds, so the 400 ms cooldown runs in real time regardless of
        // tick rate.
        this.lastShieldSlamTimestamp = System.currentTimeMillis();
    }

    /**
     * Resets any state (e.g. on world change or disconnect).
     */
    public void reset() {
        // Zero puts the last slam far in the past, so the next check is never held back by the
        // cooldown.
        this.lastShieldSlamTimestamp = 0L;
    }
}
