/*
 * Lets ItemStack.getMaxStackSize compute its value, then replaces it with
 * StackRules.overrideFor(this) unless that returns -1, which keeps the game's own limit.
 */
package com.example.biggerstacks.mixin;

import com.example.biggerstacks.StackRules;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 物品堆叠的最大堆叠数:有覆盖值时用 {@link StackRules#overrideFor},否则保持原值。
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    @Inject(method = "getMaxStackSize", at = @At("RETURN"), cancellable = true)
    private void biggerstacks$overrideMaxStackSize(CallbackInfoReturnable<Integer> cir) {
        // The cast goes through Object because the compiler does not see the mixin class as an
        // ItemStack.
        int override = StackRules.overrideFor((ItemStack) (Object) this);
        if (override != -1) {
            cir.setReturnValue(override);
        }
    }
}
