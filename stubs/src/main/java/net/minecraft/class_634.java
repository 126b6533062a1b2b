// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): shows each packet it sends to the server.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.PacketSender;

public class class_634 implements PacketSender {
    public void method_52787(class_2596 packet) {
        System.out.println("packet -> server: " + packet);
    }
}
