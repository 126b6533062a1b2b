// Stand-in for the Minecraft client: starts the mods' client entrypoints, then plays the commands read from
// standard input, one a line, and shows after each what a player would see (README, "Running it").
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.terraformersmc.modmenu.gui.ModsScreen;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.Loader;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public final class Main {
    private Main() {
    }

    /**
     * The arguments are ignored here, unlike Minecraft's client Main, which parses launch options
     * such as the game directory.
     */
    public static void main(String[] args) throws Exception {
        Class.forName("net.minecraft.class_1802"); // the vanilla items into the registry
        class_310 client = new class_310();
        for (Loader.Mod mod : Loader.MODS) {
            try (InputStream lang = Main.class.getClassLoader().getResourceAsStream("assets/" + mod.id() + "/lang/en_us.json")) {
                if (lang != null) {
                    class_2561.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(
                            new InputStreamReader(lang, StandardCharsets.UTF_8), Map.class));
                }
            }
        }
        for (ClientModInitializer entrypoint : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }

        // Input comes here as text commands on standard input, where Minecraft's client takes
        // keyboard and mouse input from its window.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                run(client, words);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            show(client);
        }
    }

    private static void run(class_310 client, String[] words) throws InterruptedException {
        class_1657 player = client.field_1724;
        switch (words[0]) {
            case "slot" -> player.method_31548().setStack(Integer.parseInt(words[1]), new class_1799(item(words[2])));
            case "select" -> player.method_31548().field_7545 = Integer.parseInt(words[1]);
            case "join" -> client.join();
            case "disconnect" -> client.disconnect();
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    client.tick();
                }
            }
            case "key" -> class_304.press(Character.toUpperCase(words[1].charAt(0)));
            case "use" -> player.setCurrentHand(class_1268.field_5808);
            case "die" -> player.setHealth(0);
            case "attack" -> {
                class_1657 target = new class_1657();
                if (words.length > 1) {
                    target.setStackInHand(class_1268.OFF_HAND, new class_1799(item("minecraft:shield")));
                    if (words[1].equals("blocking")) {
                        target.setCurrentHand(class_1268.OFF_HAND);
                    } else {
                        target.setSneaking(true);
                    }
                }
                if (client.field_1761 == null) {
                    throw new IllegalStateException("not in a world; join first");
                }
                client.field_1761.method_2918(player, target);
            }
            case "modmenu" -> {
                class_437 modList = new ModsScreen();
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                    // Every modmenu entrypoint's config screen opens at once, with the mod list as
                    // parent; in Mod Menu a config screen opens only when the player picks that
                    // mod in the list.
                    client.method_1507(api.getModConfigScreenFactory().create(modList));
                }
            }
            case "click" -> ((class_4185) widget(client, words[1])).onPress();
            case "slider" -> ((class_357) widget(client, words[1])).setValue(Double.parseDouble(words[2]));
            case "escape" -> client.field_1755.method_25419();
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }

    /** The registered item of this id; an unknown id becomes a plain item under that id. */
    private static class_1792 item(String id) {
        class_2960 key = class_2960.parse(id);
        class_1792 item = class_7923.field_41178.get(key);
        return item != null ? item : class_2378.register(class_7923.field_41178, key, new class_1792());
    }

    private static class_339 widget(class_310 client, String index) {
        return client.field_1755.children().get(Integer.parseInt(index));
    }

    private static void show(class_310 client) {
        class_1657 player = client.field_1724;
        System.out.println("selected slot " + player.method_31548().field_7545 + ": " + player.method_6047()
                + (player.method_6115() ? " (using it)" : "") + (player.method_5805() ? "" : " (dead)"));
        if (client.field_1755 != null) {
            class_332 context = new class_332();
            client.field_1755.method_25394(context, 0, 0, 0);
            System.out.println("screen " + client.field_1755 + ":");
            context.lines.forEach(line -> System.out.println("  " + line));
        }
    }
}
