/*
 * Wraps each entity attack made through the interaction manager with the swap manager's pre- and
 * post-attack hooks, and tells the post hook whether the pre hook reported a swap. That result
 * travels between the two injections in a field of the manager, and attacks by any player other
 * than the local client player skip both hooks.
 */
package com.zenvifen.swaphelper.mixin;

import com.zenvifen.swaphelper.SwapHelperClient;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {
    /**
     * Set when an attack starts and read and cleared when it ends.
     */
    @Unique
    private boolean swaphelper$swappedForAttack = false;

    @Inject(method = "attackEntity", at = @At("HEAD"))
    private void swaphelper$onAttackEntityPre(class_1657 player, class_1297 target, CallbackInfo ci) {
        if (player instanceof class_746 clientPlayer) {
            class_310 client = class_310.method_1551();
            swaphelper$swappedForAttack = SwapHelperClient.getSwapManager().onPreAttack(client, clientPlayer, target);
        }
    }

    @Inject(method = "attackEntity", at = @At("TAIL"))
    private void swaphelper$onAttackEntityPost(class_1657 player, class_1297 target, CallbackInfo ci) {
        if (player instanceof class_746 clientPlayer) {
            class_310 client = class_310.method_1551();
            boolean swapped = swaphelper$swappedForAttack;
            // Cleared before the post hook runs, so a later attack cannot see a stale true.
            swaphelper$swappedForAttack = false;
            SwapHelperClient.getSwapManager().onPostAttack(client, clientPlayer, target, swapped);
        }
    }
}
