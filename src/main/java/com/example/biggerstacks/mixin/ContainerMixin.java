/*
 * Cancels Container's default getMaxStackSize at its head and returns
 * StackRules.containerMaxStackSize for this container, so the default body does not run.
 */
package com.example.biggerstacks.mixin;

import com.example.biggerstacks.StackRules;

import net.minecraft.world.Container;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 容器的默认最大堆叠数(原版 99)改由 {@link StackRules#containerMaxStackSize} 决定。
 */
@Mixin(Container.class)
public interface ContainerMixin {

    @Inject(method = "getMaxStackSize()I", at = @At("HEAD"), cancellable = true)
    private void biggerstacks$containerMaxStackSize(CallbackInfoReturnable<Integer> cir) {
        // The cast holds because this code is merged into Container; classes that override
        // getMaxStackSize never reach this injection.
        cir.setReturnValue(StackRules.containerMaxStackSize((Container) this));
    }
}
