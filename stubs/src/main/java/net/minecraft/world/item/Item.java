// Stand-in for Minecraft's item: an item type with its default components.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;

public class Item {

    private final DataComponentMap components;

    public Item(Properties properties) {
        this.components = (DataComponentMap) properties.components.clone();
    }

    public DataComponentMap components() {
        return components;
    }

    public int getDefaultMaxStackSize() {
        return (int) components.get(DataComponents.MAX_STACK_SIZE);
    }

    public static class Properties {

        private final DataComponentMap components = new DataComponentMap();

        {
            components.put(DataComponents.MAX_STACK_SIZE, 64);
        }

        public Properties stacksTo(int maxStackSize) {
            components.put(DataComponents.MAX_STACK_SIZE, maxStackSize);
            return this;
        }

        /**
         * Unlike the game's durability, this adds no DAMAGE component, only MAX_DAMAGE and a stack
         * size of 1.
         */
        public Properties durability(int maxDamage) {
            components.put(DataComponents.MAX_DAMAGE, maxDamage);
            return stacksTo(1);
        }
    }
}
