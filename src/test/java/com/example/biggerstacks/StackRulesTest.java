/*
 * Tests StackRules through the same event path as the mod: the static block builds BiggerStacks on
 * a fresh bus and ModContainer, and post() loads an in-memory config, then posts Loading or
 * Reloading. limits() returns overrideFor for new stacks, where -1 means no override. FILE, CONFIG
 * and the bus are shared, so each test posts its own values first.
 */
package com.example.biggerstacks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.electronwill.nightconfig.core.Config;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import org.junit.jupiter.api.Test;

import static net.minecraft.world.item.Items.*;

class StackRulesTest {

    private static final IEventBus BUS = BusBuilder.builder().build();
    private static final Config FILE = Config.inMemory();
    private static final ModContainer MOD = new ModContainer();
    private static final ModConfig CONFIG;

    static {
        new BiggerStacks(BUS, MOD);
        CONFIG = MOD.configs.get(0);
    }

    private static void post(boolean reload, Object... keysAndValues) {
        // Cleared first so keys from an earlier post do not linger; an absent key reads as its
        // default.
        FILE.clear();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            FILE.set((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // The spec must hold the new config before the event is posted, because the handler clears
        // the rules that are then rebuilt from it.
        CONFIG.getSpec().acceptConfig(FILE);
        BUS.post(reload ? new ModConfigEvent.Reloading(CONFIG) : new ModConfigEvent.Loading(CONFIG));
    }

    private static List<Integer> limits(Item... items) {
        return List.of(items).stream().map(item -> StackRules.overrideFor(new ItemStack(item))).toList();
    }

    @Test
    void loadingAndReloadingTakeEffectAtOnce() {
        post(false, "maxStackSize", 256);
        assertEquals(List.of(256), limits(STONE));
        post(true, "maxStackSize", 500);
        assertEquals(List.of(500), limits(STONE));
        post(false, "maxStackSize", 300);
        assertEquals(List.of(300), limits(STONE));
    }

    @Test
    void genericLimitRaisesAndNeverLowers() {
        post(true);
        // The default of 99 raises stone (64) and egg (16). At 32, stone already exceeds the limit
        // and keeps its own (-1) while egg rises to 32. At 1, neither changes.
        assertEquals(List.of(99, 99), limits(STONE, EGG));
        post(true, "maxStackSize", 32);
        assertEquals(List.of(-1, 32), limits(STONE, EGG));
        post(true, "maxStackSize", 1);
        assertEquals(List.of(-1, -1), limits(STONE, EGG));
    }

    @Test
    void exclusionsAreLeftOutUnlessSwitchedOn() {
        post(true, "maxStackSize", 500, "blacklist", List.of(" Minecraft:Stone"));
        // The padded, capitalised entry still blocks stone. Shulker box, bundle and pickaxe are
        // left out by their false switches, so only egg gets 500.
        assertEquals(List.of(-1, -1, -1, -1, 500), limits(STONE, SHULKER_BOX, BUNDLE, IRON_PICKAXE, EGG));
        post(true, "maxStackSize", 500, "stackShulkerBoxes", true, "stackBundles", true, "stackDurabilityItems", true);
        assertEquals(List.of(500, 500, 500, 500), limits(STONE, SHULKER_BOX, BUNDLE, IRON_PICKAXE));
    }

    @Test
    void overridesApplyAndMalformedEntriesAreSkipped() {
        // Stone gets 8 despite its blacklist entry, and egg gets 32. The other egg entries lack
        // "=", have an empty ID, a non-number, 0 or one past the maximum. The unregistered and
        // spaced IDs are ignored, and air stays at -1.
        post(true, "blacklist", List.of("minecraft:stone"), "itemOverrides", List.of("Minecraft:Stone = 8",
            "minecraft:egg=32", "minecraft:egg", "=5", "minecraft:egg=lots", "minecraft:nothing=5", "bad id=5",
            "minecraft:egg=0", "minecraft:egg=1000000001", "minecraft:air=5"));
        assertEquals(List.of(8, 32, -1), limits(STONE, EGG, AIR));
    }

    @Test
    void modesSetContainerInventoryCarriedAndMachineLimits() {
        int max = Integer.MAX_VALUE;
        post(true, "mode", 0, "maxStackSize", 256);
        // Order: player inventory container, other container, player inventory item max, carried
        // max, machine slot, egg override.
        assertEquals(List.of(99, 99, 1000, 1000, 64, -1), modeLimits());
        post(true, "mode", 1, "maxStackSize", 256);
        assertEquals(List.of(99, max, 99, 99, 256, 256), modeLimits());
        post(true, "mode", 2, "maxStackSize", 32);
        assertEquals(List.of(max, max, 1000, 1000, 64, 32), modeLimits());
        // Unloaded, every limit falls back to the game's own.
        CONFIG.getSpec().acceptConfig(null);
        assertEquals(List.of(99, 99, 1000, 1000, 64, -1), modeLimits());
    }

    private static List<Integer> modeLimits() {
        ItemStack stack = new ItemStack(STONE);
        // Over 99, as the ItemStack mixin makes a stack's own limit in the game.
        stack.set(DataComponents.MAX_STACK_SIZE, 1000);
        return List.of(StackRules.containerMaxStackSize(new Inventory()), StackRules.containerMaxStackSize(new Container() { }),
            StackRules.playerInventoryItemMax(stack), StackRules.carriedMaxStackSize(stack), StackRules.machineSlotMax(),
            limits(EGG).get(0));
    }

    @Test
    void itemRegisteredAfterTheRulesAreBuiltIsCovered() {
        post(true, "maxStackSize", 256);
        assertEquals(List.of(256), limits(STONE));
        // Registered after post, so this checks that the generic limit also reaches an item the
        // rules had not seen.
        Item gem = Registry.register(BuiltInRegistries.ITEM, Identifier.tryParse("biggerstacks:gem"), new Item(new Item.Properties()));
        assertEquals(List.of(256), limits(gem));
    }
}
