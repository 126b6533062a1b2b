// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636).
package net.minecraft;

public class class_636 {
    private final class_310 client;
    private final class_634 networkHandler;
    private int lastSelectedSlot;

    public class_636(class_310 client, class_634 networkHandler) {
        this.client = client;
        this.networkHandler = networkHandler;
    }

    /** Attack: syncs the selected slot, then sends the attack with the held item. */
    public void method_2918(class_1657 player, class_1297 target) {
        method_2911();
        networkHandler.method_52787(new class_2824(target, player.method_6047()));
    }

    /** Once a tick. */
    public void tick() {
        method_2911();
    }

    /** Sends the selected-slot packet when the slot changed since the last one sent. */
    private void method_2911() {
        int slot = client.field_1724.method_31548().field_7545;
        if (slot != lastSelectedSlot) {
            lastSelectedSlot = slot;
            networkHandler.method_52787(new class_2868(slot));
        }
    }
}
