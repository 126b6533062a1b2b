// Stand-in for Minecraft's PlayerInteractEntityC2SPacket (class_2824), attack form; it also names the held item.
package net.minecraft;

public record class_2824(class_1297 target, class_1799 held) implements class_2596 {
    @Override
    public String toString() {
        return "attack with " + held;
    }
}
