/*
 * Cancels Inventory.getMaxStackSize(ItemStack) at its head and answers with
 * StackRules.playerInventoryItemMax for the stack, so player slots use that per-item limit.
 */
package com.example.biggerstacks.mixin;

import com.example.biggerstacks.StackRules;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 玩家背包槽位的单物品最大堆叠数改由 {@link StackRules#playerInventoryItemMax} 决定。
 */
@Mixin(Inventory.class)
public abstract class InventoryMixin {

    @Inject(method = "getMaxStackSize(Lnet/minecraft/world/item/ItemStack;)I", at = @At("HEAD"), cancellable = true)
    private void biggerstacks$playerInventoryItemMax(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        // For a stack set to 1000, the tests expect 1000 here in modes 0 and 2, and 99 in mode 1.
        cir.setReturnValue(StackRules.playerInventoryItemMax(stack));
    }
}
