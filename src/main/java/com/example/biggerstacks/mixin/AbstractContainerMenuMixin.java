/*
 * Swaps each ItemStack.getMaxStackSize call made inside AbstractContainerMenu.doClick for
 * StackRules.carriedMaxStackSize, so the game's click handling caps stacks by that rule.
 */
package com.example.biggerstacks.mixin;

import com.example.biggerstacks.StackRules;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * 点击槽位时,光标携带物品的堆叠上限改由 {@link StackRules#carriedMaxStackSize} 决定。
 */
@Mixin(AbstractContainerMenu.class)
public abstract class AbstractContainerMenuMixin {

    /**
     * A redirect takes over the call site, so another mixin redirecting the same calls would
     * clash; the receiver of the call arrives as the stack parameter.
     */
    @Redirect(method = "doClick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;getMaxStackSize()I"))
    private int biggerstacks$carriedMaxStackSize(ItemStack stack) {
        // Every stack-size read in doClick is redirected.
        return StackRules.carriedMaxStackSize(stack);
    }
}
