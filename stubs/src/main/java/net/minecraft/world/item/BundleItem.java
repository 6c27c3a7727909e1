// Stand-in for Minecraft's bundle: an item that holds other items.
package net.minecraft.world.item;

public class BundleItem extends Item {

    public BundleItem(Properties properties) {
        super(properties);
    }
}
