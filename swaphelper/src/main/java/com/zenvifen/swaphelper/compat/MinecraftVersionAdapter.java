/*
 * Maps an item stack to a WeaponType using three checks, from strictest to loosest: the item class
 * (plus the mace item constant), then the registry id path, then the translation key. The first
 * check that matches decides the result, so an instance of class_1829 is always a sword whatever
 * its id says. Each fallback sits inside a catch of Throwable, so a failing lookup just moves on
 * to the next check, and the worst possible result is OTHER. The isMace, isSword and isAxe helpers
 * all route through identifyWeaponType.
 */
package com.zenvifen.swaphelper.compat;

import com.zenvifen.swaphelper.api.WeaponType;

import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1829;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9362;

/**
 * Minecraft Version Adapter
 * <p>
 * Provides a unified weapon type identification layer.
 * Uses class hierarchy checks, then registry path and translation key
 * based detection as fallbacks.
 */
public final class MinecraftVersionAdapter {

    private MinecraftVersionAdapter() {
        // Static utility class
    }

    /**
     * Identifies the WeaponType of an ItemStack.
     *
     * @param stack The item stack to identify. May be null.
     * @return The detected WeaponType, or OTHER if not a recognized weapon.
     */
    public static WeaponType identifyWeaponType(class_1799 stack) {
        // Null and empty stacks return OTHER before any item lookup, so the later checks never run
        // on an empty item.
        if (stack == null || stack.method_7960()) {
            return WeaponType.OTHER;
        }

        class_1792 item = stack.method_7909();

        // 1. Direct class hierarchy fast path for vanilla items
        if (item instanceof class_9362 || item == class_1802.field_49814) {
            return WeaponType.MACE;
        }
        if (item instanceof class_1829) {
            return WeaponType.SWORD;
        }
        if (item instanceof class_1743) {
            return WeaponType.AXE;
        }

        // 2. Registry path fallback for custom/modded items
        try {
            // The path is the part of the id after the namespace; for an id such as
            // "somemod:iron_mace" it is "iron_mace", which matches the mace suffix test.
            class_2960 id = class_7923.field_41178.method_10221(item);
            if (id != null) {
                String path = id.method_12832().toLowerCase();
                // Mace is tested before sword and axe, so a path matching several rules is decided
                // as a mace; for example, "sword_mace" ends with "_mace" and returns MACE.
                if (path.equals("mace") || path.endsWith("_mace")) {
                    return WeaponType.MACE;
                }
                if (path.endsWith("_sword") || path.equals("sword")) {
                    return WeaponType.SWORD;
                }
                // The suffix "_axe" needs an underscore directly before "axe", so
                // "diamond_pickaxe" (which ends in "kaxe") falls through to the translation-key
                // check.
                if (path.endsWith("_axe") || path.equals("axe")) {
                    return WeaponType.AXE;
                }
            }
        } catch (Throwable ignored) {
            // Fallback gracefully
        }

        // 3. Translation key inspection
        try {
            // The last resort is a substring test on the translation key, which is looser than the
            // path suffix tests: a key containing "mace" anywhere counts as a mace.
            String key = item.method_7876().toLowerCase();
            if (key.contains("mace")) {
                return WeaponType.MACE;
            }
            if (key.contains("sword")) {
                return WeaponType.SWORD;
            }
            // Match axe translation but exclude pickaxe
            if (key.contains("axe") && !key.contains("pickaxe")) {
                // The pickaxe exclusion matters because "pickaxe" contains "axe". Without it, a
                // pickaxe reaching this check would be classed as an axe and trigger axe-to-mace
                // swaps.
                return WeaponType.AXE;
            }
        } catch (Throwable ignored) {
            // Fallback gracefully
        }

        return WeaponType.OTHER;
    }

    public static boolean isMace(class_1799 stack) {
        return identifyWeaponType(stack) == WeaponType.MACE;
    }

    public static boolean isSword(class_1799 stack) {
        return identifyWeaponType(stack) == WeaponType.SWORD;
    }

    public static boolean isAxe(class_1799 stack) {
        return identifyWeaponType(stack) == WeaponType.AXE;
    }
}
