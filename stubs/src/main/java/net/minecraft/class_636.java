// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636).
package net.minecraft;

public class class_636 {
    private final class_310 field_3712;
    private final class_634 field_3720;
    private int field_3721;

    public class_636(class_310 client, class_634 networkHandler) {
        this.field_3712 = client;
        this.field_3720 = networkHandler;
    }

    /** Attack: syncs the selected slot, then sends the attack with the held item. */
    public void method_2918(class_1657 player, class_1297 target) {
        method_2911();
        field_3720.method_52787(new class_2824(target, player.method_6047()));
    }

    /** Once a tick. */
    public void method_2927() {
        method_2911();
    }

    /** Sends the selected-slot packet when the slot changed since the last one sent. */
    private void method_2911() {
        int slot = field_3712.field_1724.method_31548().field_7545;
        if (slot != field_3721) {
            field_3721 = slot;
            field_3720.method_52787(new class_2868(slot));
        }
    }
}
