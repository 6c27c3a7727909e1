// Stand-in start for NeoForge: does NeoForge's part for this mod alone, then prints the limits the mod hands
// to the game. Arguments: config.toml, item IDs.
package net.neoforged.fml;

import java.nio.file.Path;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.example.biggerstacks.BiggerStacks;
import com.example.biggerstacks.StackRules;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

public final class StubLauncher {

    public static void main(String[] args) {
        IEventBus modEventBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        new BiggerStacks(modEventBus, container);
        UnmodifiableConfig file = new TomlParser().parse(Path.of(args[0]), FileNotFoundAction.THROW_ERROR);
        for (ModConfig config : container.configs) {
            // Every registered config reads the one file named by the first argument, whereas
            // NeoForge reads each config from its own file; only Loading is posted.
            config.getSpec().acceptConfig(file);
            modEventBus.post(new ModConfigEvent.Loading(config));
        }
        for (int i = 1; i < args.length; i++) {
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(Identifier.tryParse(args[i])).orElseThrow().value());
            int override = StackRules.overrideFor(stack);
            if (override != -1) {
                // In the game the ItemStack mixin makes the stack report this limit.
                stack.set(DataComponents.MAX_STACK_SIZE, override);
            }
            System.out.printf("%s: stack %d, player inventory %d, carried %d%n", args[i], stack.getMaxStackSize(),
                StackRules.playerInventoryItemMax(stack), StackRules.carriedMaxStackSize(stack));
        }
        System.out.printf("container: player inventory %d, other %d; machine slot %d%n",
            StackRules.containerMaxStackSize(new Inventory()), StackRules.containerMaxStackSize(new Container() { }),
            StackRules.machineSlotMax());
    }
}
