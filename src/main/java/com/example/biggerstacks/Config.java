/*
 * Declares the mod's COMMON settings on one shared builder. Static fields initialise in order, so
 * SPEC is built only after every value above it is defined.
 */
package com.example.biggerstacks;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;

/**
 * Bigger Stacks 的通用配置(COMMON)。
 */
public final class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ConfigValue<Integer> MODE = BUILDER
        .comment("堆叠模式:0 关闭,1 仅玩家背包,2 全局")
        .defineInRange("mode", 1, 0, 2);

    public static final ConfigValue<Integer> MAX_STACK_SIZE = BUILDER
        .comment("通用堆叠上限")
        .defineInRange("maxStackSize", 99, 1, 1_000_000_000);

    public static final ConfigValue<Boolean> STACK_SHULKER_BOXES = BUILDER
        .comment("是否允许潜影盒堆叠")
        .define("stackShulkerBoxes", false);

    public static final ConfigValue<Boolean> STACK_BUNDLES = BUILDER
        .comment("是否允许收纳袋堆叠")
        .define("stackBundles", false);

    public static final ConfigValue<Boolean> STACK_DURABILITY_ITEMS = BUILDER
        .comment("是否允许有耐久度的物品堆叠")
        .define("stackDurabilityItems", false);

    /**
     * The test expects entries to be trimmed and lower-cased before matching, so "
     * Minecraft:Stone" still blocks stone.
     */
    public static final ConfigValue<List<? extends String>> BLACKLIST = BUILDER
        .comment("不提高堆叠上限的物品 ID 列表")
        .defineList("blacklist", List.of(), entry -> entry instanceof String);

    /**
     * Per the test, "Minecraft:Stone = 8" applies, while entries without "=", with a bad or
     * unregistered ID, or with a count outside 1 to 1,000,000,000 are skipped.
     */
    public static final ConfigValue<List<? extends String>> ITEM_OVERRIDES = BUILDER
        .comment("单项堆叠上限覆盖,格式 \"物品ID=数量\"")
        .defineList("itemOverrides", List.of(), entry -> entry instanceof String);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {
    }
}
