// Stand-in for Minecraft's MinecraftClient (class_310): the player, the world after join, the open screen.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class class_310 {
    private static class_310 instance;

    public final class_315 field_1690 = new class_315();
    public final class_327 textRenderer = new class_327();
    private final class_1144 soundManager = new class_1144();
    public class_746 field_1724 = new class_746();
    public class_638 field_1687;
    public class_636 field_1761;
    public class_437 field_1755;
    private class_634 networkHandler;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, 854, 480);
        }
    }

    /** One client tick: 50 ms pass, the slot is synced, then END_CLIENT_TICK fires. */
    public void tick() throws InterruptedException {
        Thread.sleep(50);
        if (field_1761 != null) {
            field_1761.tick();
        }
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.onEndTick(this);
        }
    }

    public void join() {
        networkHandler = new class_634();
        field_1687 = new class_638();
        field_1761 = new class_636(this, networkHandler);
        for (ClientPlayConnectionEvents.Join listener : ClientPlayConnectionEvents.JOIN.listeners()) {
            listener.onPlayReady(networkHandler, networkHandler, this);
        }
    }

    public void disconnect() {
        for (ClientPlayConnectionEvents.Disconnect listener : ClientPlayConnectionEvents.DISCONNECT.listeners()) {
            listener.onPlayDisconnect(networkHandler, this);
        }
        networkHandler = null;
        field_1687 = null;
        field_1761 = null;
    }
}
