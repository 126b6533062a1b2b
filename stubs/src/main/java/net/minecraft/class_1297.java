// Stand-in for Minecraft's Entity (class_1297).
package net.minecraft;

public class class_1297 {
    private boolean sneaking;

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }
}
