// Stand-in for Minecraft's item stack: an item with its own copy of its components.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;

public final class ItemStack {

    private final Item item;
    private final DataComponentMap components;

    public ItemStack(Item item) {
        this.item = item;
        this.components = (DataComponentMap) item.components().clone();
    }

    public Item getItem() {
        return item;
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    /**
     * A stack without the component throws here, whereas the game's ItemStack falls back to 1.
     */
    public int getMaxStackSize() {
        return (int) components.get(DataComponents.MAX_STACK_SIZE);
    }
}
