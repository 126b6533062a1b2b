/*
 * Classifies a held item for swap decisions; OTHER covers every item that is neither a sword, an
 * axe nor a mace.
 */
package com.zenvifen.swaphelper.api;

/**
 * Enumeration of weapon types the mod recognizes for swap logic.
 */
public enum WeaponType {
    SWORD,
    AXE,
    MACE,
    OTHER;

    public boolean isSword() {
        return this == SWORD;
    }

    public boolean isAxe() {
        return this == AXE;
    }

    public boolean isMace() {
        return this == MACE;
    }

    /**
     * Returns true if this weapon type is the swap target (the mace).
     */
    public boolean isSpecialSwapWeapon() {
        // This is the same test as isMace, because the mace is the only type ever swapped into.
        return this == MACE;
    }
}
