/*
 * Exposes the manager's private syncSelectedSlot method, reached by casting the manager to this
 * interface.
 */
package com.zenvifen.swaphelper.mixin;

import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_636.class)
public interface ClientPlayerInteractionManagerAccessor {
    @Invoker("syncSelectedSlot")
    void swaphelper$syncSelectedSlot();
}
