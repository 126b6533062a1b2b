package com.zenvifen.swaphelper;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each run starts the mod as the README's start command does: the stand-in loader applies the mixins and calls
 * the entrypoint, then the stand-in game plays the commands and shows what a player would see.
 */
class SwapHelperTest {
    /**
     * Sword in slot 0, axe in 1 and maces in 3 and 6, with slot 0 selected. join must follow the
     * slots and come before any attack, or the attack prints "not in a world".
     */
    private static final String HOTBAR = "slot 0 minecraft:diamond_sword\nslot 1 minecraft:iron_axe\n"
            + "slot 3 minecraft:mace\nslot 6 minecraft:mace\njoin\n";
    /**
     * The select packet comes first because the interaction manager sends the changed selected
     * slot before the attack. Slot 3 rather than 6 shows that the leftmost mace is picked.
     */
    private static final String TO_MACE = "packet -> server: select slot 3\npacket -> server: attack with minecraft:mace\n";

    /**
     * Each test gets its own empty directory, so a null config starts with no file, while plays
     * within one test share the file an earlier run saved.
     */
    @TempDir
    Path gameDir;

    private Path configFile() {
        return gameDir.resolve("config/swaphelper.json");
    }

    private String play(String config, String commands) throws IOException, InterruptedException {
        if (config != null) {
            Files.createDirectories(configFile().getParent());
            Files.writeString(configFile(), config);
        }
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.Loader",
                "--gameDir", gameDir.toString()).redirectErrorStream(true).start();
        // Closing stdin gives the game's read loop end of input so the child exits; otherwise the
        // read below would never end.
        try (OutputStream in = game.getOutputStream()) {
            in.write(commands.getBytes(StandardCharsets.UTF_8));
        }
        // All output is read before waitFor, so the child never blocks on a full output pipe.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        game.waitFor();
        return out;
    }

    private String savedConfig() throws IOException {
        // Removing all whitespace makes checks such as "enabled":true hold however the mod formats
        // its JSON.
        return Files.readString(configFile()).replaceAll("\\s+", "");
    }

    @Test
    void startLogsAndWritesTheDefaultConfig() throws Exception {
        // An empty script only starts and stops the game, so the mod itself must have written the
        // default file.
        String out = play(null, "");
        assertTrue(out.contains("Initializing Swap Helper") && out.contains("initialized successfully"), out);
        assertTrue(savedConfig().contains("\"enabled\":true") && savedConfig().contains("\"maceToSwordDelayMs\":80"));
    }

    @Test
    void swordHitGoesOutWithTheLeftmostMaceThenReturns() throws Exception {
        String out = play(null, HOTBAR + "attack\ntick 3\n");
        assertTrue(out.contains("> attack\n" + TO_MACE), out);
        assertTrue(out.contains("> tick 3\npacket -> server: select slot 0\nselected slot 0: minecraft:diamond_sword"), out);
    }

    @Test
    void axeHitWaitsForItsOwnReturnDelay() throws Exception {
        // The tick after select 1 sends slot 1 before the attack. With a 1000 ms axe return, two
        // ticks later the player is still on the mace, and the slot 1 packet appears only within
        // the next twenty.
        String out = play("{\"maceToAxeDelayMs\": 1000}", HOTBAR + "select 1\ntick\nattack\ntick 2\ntick 20\n");
        assertTrue(out.contains("> attack\n" + TO_MACE), out);
        assertTrue(out.contains("> tick 2\nselected slot 3: minecraft:mace\n"), out);
        assertTrue(out.contains("> tick 20\npacket -> server: select slot 1\n"), out);
    }

    @Test
    void swapRulesGateEachDirection() throws Exception {
        // swordToMace off leaves the sword hit as it is, but the axe hit still swaps and then
        // stays, since maceToAxe off blocks only the return.
        String out = play("{\"swordToMace\": false, \"maceToAxe\": false}", HOTBAR + "attack\nselect 1\ntick\nattack\ntick 3\n");
        assertTrue(out.contains("> attack\npacket -> server: attack with minecraft:diamond_sword\n"), out);
        assertTrue(out.contains("> attack\n" + TO_MACE) && out.contains("> tick 3\nselected slot 3: minecraft:mace\n"), out);

        // The mirror case: the sword hit swaps but never returns, and the axe hit goes out
        // unswapped.
        out = play("{\"maceToSword\": false, \"axeToMace\": false}", HOTBAR + "attack\ntick 3\nselect 1\ntick\nattack\n");
        assertTrue(out.contains("> attack\n" + TO_MACE) && out.contains("> tick 3\nselected slot 3: minecraft:mace\n"), out);
        assertTrue(out.contains("> attack\npacket -> server: attack with minecraft:iron_axe\n"), out);
    }

    @Test
    void weaponsAreKnownByClassRegistryPathOrTranslationKey() throws Exception {
        // Unknown ids become plain items, so the mymod weapons can't be known by class. The first
        // attack finds no mace yet, and the pickaxe is no weapon.
        String out = play(null, "slot 0 minecraft:diamond_sword\nslot 1 minecraft:stone_pickaxe\n"
                + "slot 2 mymod:sword_of_fire\nslot 4 mymod:battle_axe\njoin\nattack\nslot 5 mymod:war_mace\n"
                + "select 1\ntick\nattack\nselect 2\ntick\nattack\ntick 3\nselect 4\ntick\nattack\ntick 3\nselect 5\ntick\nattack\n");
        assertTrue(out.contains("> attack\npacket -> server: attack with minecraft:diamond_sword\n"), out);
        assertTrue(out.contains("> attack\npacket -> server: attack with minecraft:stone_pickaxe\n"), out);
        String toModdedMace = "> attack\npacket -> server: select slot 5\npacket -> server: attack with mymod:war_mace\n";
        // Different first and last positions prove the swap to war_mace happened at least twice,
        // for sword_of_fire and for battle_axe.
        assertTrue(out.indexOf(toModdedMace) != out.lastIndexOf(toModdedMace), out);
        assertTrue(out.contains("> attack\npacket -> server: attack with mymod:war_mace\n"), out);
    }

    @Test
    void shieldSlamSwapsTheAxeOnceAWhile() throws Exception {
        // Either attack variant gives the target an off-hand shield: blocking raises it, and any
        // other word makes it sneak. axeToMace is off, so only the slam rule swaps.
        String out = play("{\"axeToMace\": false}", HOTBAR + "select 1\ntick\nattack\nattack blocking\ntick 2\n"
                + "attack sneaking\ntick 8\nattack sneaking\ntick 2\ndisconnect\njoin\ntick\nattack blocking\n");
        assertTrue(out.contains("> attack\npacket -> server: attack with minecraft:iron_axe\n"), out);
        assertTrue(out.contains("> attack blocking\n" + TO_MACE), out);
        // Two ticks after the slam the sneaking target gets no swap, but eight ticks later it
        // does. After a rejoin, a slam goes through after one tick.
        assertTrue(out.contains("> attack sneaking\npacket -> server: attack with minecraft:iron_axe\n"), out);
        assertTrue(out.contains("> attack sneaking\n" + TO_MACE), out);
        assertTrue(out.endsWith("> attack blocking\n" + TO_MACE + "selected slot 3: minecraft:mace\n"), out);

        out = play("{\"axeToMace\": false, \"shieldSlam\": false}", HOTBAR + "select 1\ntick\nattack blocking\n");
        assertTrue(out.contains("> attack blocking\npacket -> server: attack with minecraft:iron_axe\n"), out);
    }

    @Test
    void pendingReturnIsDroppedOnSlotChangeScreenDisconnectOrDeath() throws Exception {
        // back reselects the sword and swaps again, so each case starts with a pending return to
        // slot 0.
        String back = "select 0\ntick\nattack\n";
        String out = play(null, HOTBAR + "attack\nselect 5\ntick 3\n" + back + "key J\ntick\nescape\ntick 3\n"
                + back + "disconnect\njoin\ntick 3\n" + back + "die\ntick 3\n");
        // Selecting slot 5 while the return is pending wins, and no return to slot 0 follows.
        assertTrue(out.contains("> tick 3\npacket -> server: select slot 5\nselected slot 5: empty\n"), out);
        // Opening and closing the settings drops the return: three ticks later the player is still
        // on the mace, with no packet.
        assertTrue(out.contains("> escape\nselected slot 3: minecraft:mace\n> tick 3\nselected slot 3: minecraft:mace\n"), out);
        // After rejoining, the only packet sends slot 3 again; the return never comes.
        assertTrue(out.contains("> join\nselected slot 3: minecraft:mace\n> tick 3\n"
                + "packet -> server: select slot 3\nselected slot 3: minecraft:mace\n"), out);
        assertTrue(out.endsWith("> tick 3\nselected slot 3: minecraft:mace (dead)\n"), out);
    }

    @Test
    void hiddenSwapReturnsAtOnceAndStopsUsingTheItem() throws Exception {
        // With visibleSwap off, the return arrives within the attack command and "(using it)" is
        // gone, so the use was stopped.
        String out = play("{\"visibleSwap\": false, \"maceToSwordDelayMs\": 0}", HOTBAR + "use\nattack\n");
        assertTrue(out.contains("> attack\n" + TO_MACE + "packet -> server: select slot 0\n"
                + "selected slot 0: minecraft:diamond_sword\n"), out);

        // With visibleSwap on, even a 0 ms delay keeps the mace and the use until a tick sends
        // slot 0.
        out = play("{\"maceToSwordDelayMs\": 0}", HOTBAR + "use\nattack\ntick 3\n");
        assertTrue(out.contains("> attack\n" + TO_MACE + "selected slot 3: minecraft:mace (using it)\n"), out);
        assertTrue(out.contains("> tick 3\npacket -> server: select slot 0\n"), out);
    }

    @Test
    void toggleKeyFlipsSavesAndClicks() throws Exception {
        // A press acts on the next tick: the first disables with a pitch 0.65 click, and the
        // second enables with pitch 1.5.
        String out = play(null, HOTBAR + "key P\ntick\nattack\nkey P\ntick\nattack\n");
        assertTrue(out.contains("> tick\nsound: minecraft:ui.button.click pitch 0.65"), out);
        assertTrue(out.contains("> attack\npacket -> server: attack with minecraft:diamond_sword\n"), out);
        assertTrue(out.contains("> tick\nsound: minecraft:ui.button.click pitch 1.5") && out.contains("> attack\n" + TO_MACE), out);

        // The silent press is still saved as enabled false.
        out = play("{\"toggleSound\": false}", "key P\ntick\n");
        assertFalse(out.contains("sound:"), out);
        assertTrue(savedConfig().contains("\"enabled\":false"));
    }

    @Test
    void configKeyOpensTheSettingsOverTheGame() throws Exception {
        // J opens the settings over the game, so escape leaves no screen.
        String out = play(null, "key J\ntick\nescape\n");
        assertTrue(out.contains("> tick\nselected slot 0: empty\nscreen Swap Helper Settings:\n  [0] General (inactive)\n"), out);
        assertTrue(out.endsWith("> escape\nselected slot 0: empty\n"), out);
    }

    @Test
    void modMenuOpensTheSettingsAndDoneGoesBackThere() throws Exception {
        // Widget 9 goes back to the Mods parent, and the later J press doesn't replace that open
        // screen.
        String out = play(null, "modmenu\nclick 9\nkey J\ntick\n");
        assertTrue(out.contains("> modmenu\nselected slot 0: empty\nscreen Swap Helper Settings:\n"), out);
        assertTrue(out.endsWith("> tick\nselected slot 0: empty\nscreen Mods:\n"), out);
    }

    @Test
    void settingsScreenEditsSavesAndResets() throws Exception {
        // Widgets 0 to 2 are tabs. The script turns sound off, turns off swordToMace on Swap
        // Rules, visits Controls and escapes back, sets slider 5 to 0.5 (shown as 250 ms) and
        // closes.
        String out = play(null, "key J\ntick\nclick 4\nclick 1\nclick 3\nclick 8\nescape\nclick 2\nslider 5 0.5\nclick 9\n");
        assertTrue(out.contains("[4] Toggle Sound: OFF") && out.contains("[1] Swap Rules (inactive)"), out);
        assertTrue(out.contains("screen Controls:\n  [0] Toggle Swap Helper: P\n  [1] Open Swap Helper Settings: J\n"), out);
        assertTrue(out.contains("> escape\nselected slot 0: empty\nscreen Swap Helper Settings:\n"), out);
        assertTrue(out.contains("[5] Mace → Sword Delay: 250 ms") && out.endsWith("> click 9\nselected slot 0: empty\n"), out);
        String saved = savedConfig();
        assertTrue(saved.contains("\"toggleSound\":false") && saved.contains("\"swordToMace\":false")
                && saved.contains("\"maceToSwordDelayMs\":250"), saved);

        // This run loads the file saved above, so sound starts OFF; widget 7 resets it to ON and
        // the delay to 80.
        out = play(null, "key J\ntick\nclick 7\nescape\n");
        assertTrue(out.contains("[4] Toggle Sound: OFF") && out.contains("> click 7\nselected slot 0: empty\n"
                + "screen Swap Helper Settings:\n  [0] General (inactive)\n  [1] Swap Rules\n  [2] Delays\n"
                + "  [3] Enabled: ON\n  [4] Toggle Sound: ON\n"), out);
        assertTrue(savedConfig().contains("\"toggleSound\":true") && savedConfig().contains("\"maceToSwordDelayMs\":80"));
    }

    @Test
    void configFileIsClampedOrKeptAtDefaultsWhenMalformed() throws Exception {
        // Opening and closing the settings leaves 5000 clamped to 1000 and -20 to 0 in the file,
        // while visibleSwap stays false.
        play("{\"maceToSwordDelayMs\": 5000, \"swordToMaceDelayMs\": -20, \"visibleSwap\": false}", "key J\ntick\nescape\n");
        String saved = savedConfig();
        assertTrue(saved.contains("\"maceToSwordDelayMs\":1000") && saved.contains("\"swordToMaceDelayMs\":0")
                && saved.contains("\"visibleSwap\":false"), saved);

        // An unparsable file is logged and the defaults apply, so the sword hit still swaps.
        String out = play("{ not json", HOTBAR + "attack\n");
        assertTrue(out.contains("Failed to load config, using defaults") && out.contains("> attack\n" + TO_MACE), out);
    }
}
