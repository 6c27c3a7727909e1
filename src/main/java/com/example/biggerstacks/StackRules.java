/*
 * Decides per-item stack limits and per-container caps from the mod's config. overrideFor answers
 * from a precomputed item-to-limit table that rebuild fills lazily. The first lookup miss triggers
 * a synchronized rebuild, as does a miss after the item registry has grown. That rebuild reads the
 * mode, the global limit, the toggles, the blacklist and the per-item overrides. invalidate forces
 * the same rebuild after a config reload. The container, carried, inventory and machine-slot
 * methods read only the current mode and config and never touch the table.
 */
package com.example.biggerstacks;

import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.ShulkerBoxBlock;

/**
 * 物品堆叠规则的单一事实来源。
 * 自包含加载:任何消费者首次查询时自动从当前配置构建。
 */
public final class StackRules {

    /**
     * Read without locking; rebuild fills a fresh map and publishes it with one volatile write, so
     * a reader sees either the old table or the new one, never a partly filled one.
     */
    private static volatile Reference2IntOpenHashMap<Item> overrides = newMap();
    /**
     * 0 is off, 1 limits only the player inventory, and any other value is global; it holds 1
     * until the first rebuild copies it from config.
     */
    private static volatile int mode = 1;
    /**
     * False until a rebuild completes with a loaded config, and reset by invalidate, so the next
     * lookup miss rebuilds.
     */
    private static volatile boolean builtWithConfig = false;
    /**
     * 上次构建时的物品注册表大小。
     * 注册表在构建之后若有新增物品,大小会变化,据此触发重建以纳入新物品。
     */
    private static volatile int builtRegistrySize = -1;

    private StackRules() {
    }

    private static Reference2IntOpenHashMap<Item> newMap() {
        Reference2IntOpenHashMap<Item> map = new Reference2IntOpenHashMap<>();
        map.defaultReturnValue(-1);
        return map;
    }

    /**
     * 返回该物品的堆叠上限覆盖值;关闭模式、配置未加载或无覆盖时返回 -1。
     */
    public static int overrideFor(ItemStack stack) {
        if (mode == 0 || !Config.SPEC.isLoaded()) {
            return -1;
        }
        int override = overrides.getInt(stack.getItem());
        if (override != -1) {
            return override;
        }
        // 未命中且规则可能过期:重建一次后再查。
        if (needsRebuild()) {
            // Rebuilding only on a miss keeps hits free of locking; a miss on an up-to-date table
            // just returns -1 after the staleness check.
            rebuild();
            override = overrides.getInt(stack.getItem());
        }
        return override;
    }

    /**
     * 容器的最大堆叠数。
     */
    public static int containerMaxStackSize(Container container) {
        if (!Config.SPEC.isLoaded()) {
            return 99;
        }
        return switch (mode) {
            // 关闭模式
            case 0 -> 99;
            // 仅背包模式:玩家背包 = 99,其它容器无上限
            case 1 -> (container instanceof Inventory) ? 99 : Integer.MAX_VALUE;
            // 全局模式:全部返回无上限
            default -> Integer.MAX_VALUE;
        };
    }

    /**
     * 光标上携带物品的最大堆叠数,与玩家背包槽规则相同。
     */
    public static int carriedMaxStackSize(ItemStack stack) {
        return playerInventoryItemMax(stack);
    }

    /**
     * 玩家背包槽位的单物品最大堆叠数。
     *
     * <p>模式 1 下限制为物品上限与 99 的较小者;其它模式返回物品自身上限。
     */
    public static int playerInventoryItemMax(ItemStack stack) {
        if (!Config.SPEC.isLoaded()) {
            return stack.getMaxStackSize();
        }
        // Example: in mode 1 an item whose own limit is 512 is held to 99 here, while an item
        // limited to 16 stays at 16.
        return mode == 1 ? Math.min(stack.getMaxStackSize(), 99) : stack.getMaxStackSize();
    }

    /**
     * 机器槽位容量:非关闭模式下取用户配置值与原版 64 的较大者;
     * 配置未加载或关闭模式时返回 64。
     */
    public static int machineSlotMax() {
        if (!Config.SPEC.isLoaded() || mode == 0) {
            return VANILLA_MAX_STACK_SIZE;
        }
        // Example: a configured 32 still yields 64, so machine slots never drop below vanilla,
        // while a configured 256 yields 256.
        return Math.max(Config.MAX_STACK_SIZE.get(), VANILLA_MAX_STACK_SIZE);
    }

    /** Minecraft 原版单槽上限。 */
    private static final int VANILLA_MAX_STACK_SIZE = 64;

    /** 配置重载后调用:置失效并立即重建。 */
    public static void invalidate() {
        builtWithConfig = false;
        // 立即重建,让配置变更后 overrides 即时反映新规则。
        // 若重建抛异常则吞掉,下次按需查询(overrideFor)时再构建。
        try {
            rebuild();
        } catch (Exception e) {
            BiggerStacks.LOGGER.warn("[Bigger Stacks] 配置重载后立即重建失败,将在下次使用时重建", e);
            // Forces the flag back to false however far the rebuild got, so the next overrideFor
            // miss retries.
            builtWithConfig = false;
        }
    }

    /**
     * Only the item count is compared, so this catches registrations that change the registry
     * size; the -1 start value can never equal a real size.
     */
    private static boolean needsRebuild() {
        // 注册表大小变化 = 有新物品注册 → 需要重建把它们纳入规则。
        return !builtWithConfig
            || BuiltInRegistries.ITEM.size() != builtRegistrySize;
    }

    // 全字段 volatile + 同步重建,避免并发读到半成品状态。
    private static synchronized void rebuild() {
        // 双检:同步等待期间其它线程可能已重建完成。
        if (!needsRebuild()) {
            return;
        }
        if (!Config.SPEC.isLoaded()) {
            // Leaves builtWithConfig false, so the next miss tries again once the config has
            // loaded.
            return;
        }
        mode = Config.MODE.get();
        int target = Config.MAX_STACK_SIZE.get();
        boolean stackShulkers = Config.STACK_SHULKER_BOXES.get();
        boolean stackBundles = Config.STACK_BUNDLES.get();
        boolean stackDurability = Config.STACK_DURABILITY_ITEMS.get();
        Set<Identifier> blacklist = parseBlacklist(Config.BLACKLIST.get());

        Reference2IntOpenHashMap<Item> result = newMap();
        // Mode 0 or a global limit of 1 or less skips the sweep, leaving only the per-item
        // overrides below in the table.
        if (mode != 0 && target > 1) {
            for (Item item : BuiltInRegistries.ITEM) {
                if (item == Items.AIR) {
                    continue;
                }
                // Blacklist entries were lower-cased when parsed, so an entry written as
                // Minecraft:Stone still matches minecraft:stone.
                if (blacklist.contains(BuiltInRegistries.ITEM.getKey(item))) {
                    continue;
                }
                if (!stackShulkers && isShulkerBox(item)) {
                    continue;
                }
                if (!stackBundles && item instanceof BundleItem) {
                    continue;
                }
                if (!stackDurability && item.components().has(DataComponents.MAX_DAMAGE)) {
                    continue;
                }
                int value = Math.max(item.getDefaultMaxStackSize(), target);
                // Only raises are stored: a default of 64 with target 99 stores 99, and so does a
                // default of 16. A default of 64 with target 32 gives 64, and nothing is stored.
                if (value > item.getDefaultMaxStackSize()) {
                    result.put(item, value);
                }
            }
        }
        // 单项覆盖优先级最高,无视模式与黑名单:只要物品存在就按指定数量应用。
        applyOverrides(result, Config.ITEM_OVERRIDES.get());
        builtRegistrySize = BuiltInRegistries.ITEM.size();
        builtWithConfig = true;
        overrides = result;
        BiggerStacks.LOGGER.info("[Bigger Stacks] 已为 {} 种物品应用堆叠上限(模式 {}, 通用上限 {})",
            result.size(), mode, target);
    }

    private static boolean isShulkerBox(Item item) {
        return item instanceof BlockItem blockItem && blockItem.getBlock() instanceof ShulkerBoxBlock;
    }

    /**
     * 应用 {@code "物品ID=数量"} 形式的单项堆叠上限覆盖。
     * 直接写入结果表,覆盖通用上限计算出的值。
     */
    private static void applyOverrides(Reference2IntOpenHashMap<Item> result, List<? extends String> entries) {
        for (String entry : entries) {
            // Splitting at the first '=' rejects an entry with no '=' (eq is -1) or with an empty
            // id (eq is 0).
            int eq = entry.indexOf('=');
            if (eq <= 0) {
                BiggerStacks.LOGGER.warn("[Bigger Stacks] 单项覆盖格式应为 \"物品ID=数量\",已跳过: {}", entry);
                continue;
            }
            // Example: " Minecraft:Diamond = 512 " becomes the id minecraft:diamond and the value
            // 512.
            Identifier id = Identifier.tryParse(entry.substring(0, eq).trim().toLowerCase(Locale.ROOT));
            int value;
            try {
                value = Integer.parseInt(entry.substring(eq + 1).trim());
            } catch (NumberFormatException e) {
                BiggerStacks.LOGGER.warn("[Bigger Stacks] 单项覆盖的数量不是有效数字,已跳过: {}", entry);
                continue;
            }
            Item item = id == null ? null : BuiltInRegistries.ITEM.get(id).map(r -> r.value()).orElse(null);
            // Air and any value outside 1 to 1,000,000,000 are rejected even when the item exists.
            if (item == null || item == Items.AIR || value < 1 || value > 1_000_000_000) {
                BiggerStacks.LOGGER.warn("[Bigger Stacks] 单项覆盖无效(物品不存在或数量超出 1~1000000000),已跳过: {}", entry);
                continue;
            }
            // put replaces any value from the global sweep, and a later entry for the same item
            // replaces an earlier one.
            result.put(item, value);
        }
    }

    private static Set<Identifier> parseBlacklist(List<? extends String> entries) {
        Set<Identifier> ids = new HashSet<>();
        for (String entry : entries) {
            // Unparseable ids are logged and dropped; parseable ids are kept even if no such item
            // is registered.
            Identifier id = Identifier.tryParse(entry.trim().toLowerCase(Locale.ROOT));
            if (id != null) {
                ids.add(id);
            } else {
                BiggerStacks.LOGGER.warn("[Bigger Stacks] 黑名单条目不是有效的物品 ID: {}", entry);
            }
        }
        return ids;
    }
}
