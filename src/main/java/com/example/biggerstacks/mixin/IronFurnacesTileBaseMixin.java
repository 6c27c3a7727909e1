/*
 * Rewrites hard-coded 64 constants in a third-party furnace block entity so that its limits follow
 * StackRules or are lifted entirely. Each handler replaces occurrences of 64 in one named method.
 * The ordinal picks which occurrence, counted from 0 in bytecode order, and a handler without an
 * ordinal replaces every 64 in its method. @Pseudo lets the target class be unavailable when this
 * mixin is compiled, and remap = false keeps the method names exactly as written.
 */
package com.example.biggerstacks.mixin;

import com.example.biggerstacks.StackRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Iron Furnaces 熔炉方块实体的兼容修补:替换其中硬编码的 64 堆叠上限。
 *
 * <ul>
 *   <li>{@code tick}:输出槽上限换成 {@link StackRules#machineSlotMax()}</li>
 *   <li>{@code smelt} / {@code factorySmelt}:第 0 处 64 取与机器上限的较小者,其余放开为 int 最大值</li>
 *   <li>{@code canSmelt}、{@code smeltItemMult}、{@code smeltFactoryItemMult}:64 放开为 int 最大值</li>
 * </ul>
 */
@Pseudo
@Mixin(targets = "ironfurnaces.tileentity.furnaces.BlockIronFurnaceTileBase")
public abstract class IronFurnacesTileBaseMixin {

    /**
     * 把 tick 内硬编码的 64 换成机器槽位的实际上限。
     */
    @ModifyConstant(method = "tick", constant = @Constant(intValue = 64), remap = false)
    private int biggerstacks$outputFullGuard(int original) {
        // machineSlotMax reads mode and config on every call, so a config reload takes effect on
        // the next tick.
        return StackRules.machineSlotMax();
    }

    /**
     * smelt 中第一处 64:取原值与机器槽位上限的较小者。
     */
    @ModifyConstant(method = "smelt", constant = @Constant(intValue = 64, ordinal = 0), remap = false)
    private int biggerstacks$smeltMachineSlotCap(int original) {
        // Since original is 64, this returns the smaller of 64 and the machine limit; for example,
        // a limit of 256 leaves it at 64.
        return Math.min(original, StackRules.machineSlotMax());
    }

    // smelt 中其余三处 64:放开为 int 最大值。
    @ModifyConstant(method = "smelt", constant = @Constant(intValue = 64, ordinal = 1), remap = false)
    private int biggerstacks$smeltUncapA(int original) {
        // Integer.MAX_VALUE stands in for 64 here, so this occurrence no longer caps anything.
        return Integer.MAX_VALUE;
    }

    @ModifyConstant(method = "smelt", constant = @Constant(intValue = 64, ordinal = 2), remap = false)
    private int biggerstacks$smeltUncapB(int original) {
        return Integer.MAX_VALUE;
    }

    @ModifyConstant(method = "smelt", constant = @Constant(intValue = 64, ordinal = 3), remap = false)
    private int biggerstacks$smeltUncapC(int original) {
        return Integer.MAX_VALUE;
    }

    // ===== factorySmelt =====
    // 与 smelt 对称:第一处取较小者,其余三处放开为 int 最大值。
    @ModifyConstant(method = "factorySmelt", constant = @Constant(intValue = 64, ordinal = 0), remap = false)
    private int biggerstacks$factorySmeltMachineSlotCap(int original) {
        // The same cap as the first occurrence in smelt, applied to the factory smelting path.
        return Math.min(original, StackRules.machineSlotMax());
    }

    @ModifyConstant(method = "factorySmelt", constant = @Constant(intValue = 64, ordinal = 1), remap = false)
    private int biggerstacks$factorySmeltUncapA(int original) {
        return Integer.MAX_VALUE;
    }

    @ModifyConstant(method = "factorySmelt", constant = @Constant(intValue = 64, ordinal = 2), remap = false)
    private int biggerstacks$factorySmeltUncapB(int original) {
        return Integer.MAX_VALUE;
    }

    @ModifyConstant(method = "factorySmelt", constant = @Constant(intValue = 64, ordinal = 3), remap = false)
    private int biggerstacks$factorySmeltUncapC(int original) {
        return Integer.MAX_VALUE;
    }

    // canSmelt 中的 64 上限放开为 int 最大值。
    @ModifyConstant(method = "canSmelt", constant = @Constant(intValue = 64), remap = false)
    private int biggerstacks$canSmeltCap(int original) {
        // With this bound lifted, the 64 no longer restricts whether smelting may proceed.
        return Integer.MAX_VALUE;
    }

    @ModifyConstant(method = "smeltItemMult", constant = @Constant(intValue = 64), remap = false)
    private int biggerstacks$smeltItemMultHeadroom(int original) {
        // The two item-multiplier methods get the same Integer.MAX_VALUE replacement, removing
        // their 64 bound.
        return Integer.MAX_VALUE;
    }

    @ModifyConstant(method = "smeltFactoryItemMult", constant = @Constant(intValue = 64), remap = false)
    private int biggerstacks$smeltFactoryItemMultHeadroom(int original) {
        return Integer.MAX_VALUE;
    }

}
