// Stand-in for Minecraft's bundle.
package net.minecraft.world.item;

public class BundleItem extends Item {

    public BundleItem(Properties properties) {
        super(properties);
    }
}
