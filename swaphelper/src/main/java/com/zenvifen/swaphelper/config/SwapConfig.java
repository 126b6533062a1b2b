/*
 * Holds every user setting in one singleton and stores it as pretty-printed JSON through Gson,
 * which reads and writes the private fields by name. load copies each field from a freshly parsed
 * instance into the singleton, so every class holding getInstance() keeps seeing the same object.
 * The four delays are clamped to 0–1000 both on load and in each delay setter. Setters change only
 * memory; nothing reaches disk until save runs, and resetToDefaults restores the defaults and then
 * saves.
 */
package com.zenvifen.swaphelper.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Configuration manager for Swap Helper.
 * <p>
 * Handles loading, saving, and default values for all mod settings.
 * Persists to a JSON file in the Minecraft config directory.
 *
 */
public final class SwapConfig {

    /**
     * Gson serializes the instance fields by reflection, so renaming a field changes its JSON key.
     * An existing file would then lose that value on the next load.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The field initializers below are the defaults. A key missing from the file keeps its
     * initializer value in the parsed object, and load then copies that value.
     */
    private static final SwapConfig INSTANCE = new SwapConfig();

    // --- Feature Toggles ---
    private boolean enabled = true;
    private boolean toggleSound = true;
    private boolean shieldSlam = true;

    // --- Visual Settings ---
    private boolean visibleSwap = true;

    // --- Swap Toggles ---
    private boolean swordToMace = true;
    private boolean axeToMace = true;
    private boolean maceToSword = true;
    private boolean maceToAxe = true;

    // --- Swap Delays (milliseconds, max 1000ms) ---
    private int swordToMaceDelayMs = 0;
    private int axeToMaceDelayMs = 0;
    private int maceToSwordDelayMs = 80;
    private int maceToAxeDelayMs = 80;

    private SwapConfig() {
        // Singleton
    }

    public static SwapConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the path to the config file.
     */
    public static Path getConfigPath() {
        try {
            // The config file is swaphelper.json inside the loader's config directory. If the
            // loader throws, the catch uses a relative path under the working directory instead.
            return FabricLoader.getInstance().getConfigDir().resolve("swaphelper.json");
        } catch (Throwable t) {
            // Fallback for environments where FabricLoader is not available
            return new File("config/swaphelper.json").toPath();
        }
    }

    /**
     * Loads configuration from disk. Creates default config if file doesn't exist.
     */
    public void load() {
        File file = getConfigPath().toFile();

        // A missing file is created from the current values, which at startup are the defaults,
        // and nothing is read back.
        if (!file.exists()) {
            save(); // Write defaults
            return;
        }

        try (FileReader reader = new FileReader(file)) {
            // fromJson returns null for an empty file; in that case every current value stays
            // unchanged.
            SwapConfig loaded = GSON.fromJson(reader, SwapConfig.class);
            if (loaded != null) {
                this.enabled = loaded.enabled;
                this.toggleSound = loaded.toggleSound;
                this.shieldSlam = loaded.shieldSlam;
                this.visibleSwap = loaded.visibleSwap;
                this.swordToMace = loaded.swordToMace;
                this.axeToMace = loaded.axeToMace;
                this.maceToSword = loaded.maceToSword;
                this.maceToAxe = loaded.maceToAxe;
                // Only the delays are clamped; a stored 1500 becomes 1000 and a stored -20 becomes
                // 0. Booleans are taken exactly as stored.
                this.swordToMaceDelayMs = Math.clamp(loaded.swordToMaceDelayMs, 0, 1000);
                this.axeToMaceDelayMs = Math.clamp(loaded.axeToMaceDelayMs, 0, 1000);
                this.maceToSwordDelayMs = Math.clamp(loaded.maceToSwordDelayMs, 0, 1000);
                this.maceToAxeDelayMs = Math.clamp(loaded.maceToAxeDelayMs, 0, 1000);
            }
        } catch (Exception e) {
            // Any read or parse error keeps whatever values were already in memory, and load does
            // not overwrite the unreadable file.
            System.err.println("[SwapHelper] Failed to load config, using defaults: " + e.getMessage());
        }
    }

    /**
     * Saves current configuration to disk.
     */
    public void save() {
        File file = getConfigPath().toFile();
        File parent = file.getParentFile();
        // The result of mkdirs is ignored. If the folder still cannot be created, the FileWriter
        // below throws and the IOException is printed.
        if (parent != null && !parent.exists()) {
            //noinspection ResultOfMethodCallIgnored
            parent.mkdirs();
        }

        try (FileWriter writer = new FileWriter(file)) {
            // Serializes the singleton itself, so the file mirrors the in-memory fields exactly at
            // the moment of saving.
            GSON.toJson(this, writer);
        } catch (IOException e) {
            System.err.println("[SwapHelper] Failed to save config: " + e.getMessage());
        }
    }

    /**
     * Resets all settings to default values.
     */
    public void resetToDefaults() {
        // These values must stay equal to the field initializers above, because both places define
        // the defaults.
        this.enabled = true;
        this.toggleSound = true;
        this.shieldSlam = true;
        this.visibleSwap = true;
        this.swordToMace = true;
        this.axeToMace = true;
        this.maceToSword = true;
        this.maceToAxe = true;
        this.swordToMaceDelayMs = 0;
        this.axeToMaceDelayMs = 0;
        this.maceToSwordDelayMs = 80;
        this.maceToAxeDelayMs = 80;
        save();
    }

    // --- Getters and Setters ---

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isToggleSound() {
        return toggleSound;
    }

    public void setToggleSound(boolean toggleSound) {
        this.toggleSound = toggleSound;
    }

    public boolean isShieldSlam() {
        return shieldSlam;
    }

    public void setShieldSlam(boolean shieldSlam) {
        this.shieldSlam = shieldSlam;
    }

    public boolean isVisibleSwap() {
        return visibleSwap;
    }

    public void setVisibleSwap(boolean visibleSwap) {
        this.visibleSwap = visibleSwap;
    }

    public boolean isSwordToMace() {
        return swordToMace;
    }

    public void setSwordToMace(boolean swordToMace) {
        this.swordToMace = swordToMace;
    }

    public boolean isAxeToMace() {
        return axeToMace;
    }

    public void setAxeToMace(boolean axeToMace) {
        this.axeToMace = axeToMace;
    }

    public boolean isMaceToSword() {
        return maceToSword;
    }

    public void setMaceToSword(boolean maceToSword) {
        this.maceToSword = maceToSword;
    }

    public boolean isMaceToAxe() {
        return maceToAxe;
    }

    public void setMaceToAxe(boolean maceToAxe) {
        this.maceToAxe = maceToAxe;
    }

    public int getSwordToMaceDelayMs() {
        return swordToMaceDelayMs;
    }

    public void setSwordToMaceDelayMs(int ms) {
        // Each delay setter clamps the same way load does, so 5000 is stored as 1000 and the
        // in-memory delay is always within 0–1000.
        this.swordToMaceDelayMs = Math.clamp(ms, 0, 1000);
    }

    public int getAxeToMaceDelayMs() {
        return axeToMaceDelayMs;
    }

    public void setAxeToMaceDelayMs(int ms) {
        this.axeToMaceDelayMs = Math.clamp(ms, 0, 1000);
    }

    public int getMaceToSwordDelayMs() {
        return maceToSwordDelayMs;
    }

    public void setMaceToSwordDelayMs(int ms) {
        this.maceToSwordDelayMs = Math.clamp(ms, 0, 1000);
    }

    public int getMaceToAxeDelayMs() {
        return maceToAxeDelayMs;
    }

    public void setMaceToAxeDelayMs(int ms) {
        this.maceToAxeDelayMs = Math.clamp(ms, 0, 1000);
    }

}
