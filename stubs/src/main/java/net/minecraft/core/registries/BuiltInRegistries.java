// Stand-in for Minecraft's built-in registries: the item registry alone.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {

    public static final Registry<Item> ITEM = new Registry<>();

    static {
        // Registers the vanilla items before any lookup, as Minecraft's bootstrap does.
        Item air = Items.AIR;
    }
}
