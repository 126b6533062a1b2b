/*
 * Thin facade over MinecraftVersionAdapter, so every weapon test in the core classes goes through
 * one classification routine. isUsableMace is what MaceSelector calls for each hotbar slot.
 */
package com.zenvifen.swaphelper.core;

import com.zenvifen.swaphelper.api.WeaponType;
import com.zenvifen.swaphelper.compat.MinecraftVersionAdapter;

import net.minecraft.class_1799;

/**
 * Weapon detection utility.
 * <p>
 * Identifies sword, axe, and mace items by delegating to
 * MinecraftVersionAdapter.
 */
public final class WeaponDetector {

    private WeaponDetector() {
        // Static utility class
    }

    public static WeaponType getWeaponType(class_1799 stack) {
        return MinecraftVersionAdapter.identifyWeaponType(stack);
    }

    public static boolean isSword(class_1799 stack) {
        return MinecraftVersionAdapter.isSword(stack);
    }

    public static boolean isAxe(class_1799 stack) {
        return MinecraftVersionAdapter.isAxe(stack);
    }

    public static boolean isMace(class_1799 stack) {
        return MinecraftVersionAdapter.isMace(stack);
    }

    public static boolean isUsableMace(class_1799 stack) {
        // This null and empty check repeats the one inside identifyWeaponType, so isUsableMace
        // gives the same answer as isMace for every stack.
        if (stack == null || stack.method_7960()) {
            return false;
        }
        return isMace(stack);
    }
}
