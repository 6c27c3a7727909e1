// Stand-in for Minecraft's container: a slot holder, 99 items a slot by default.
package net.minecraft.world;

public interface Container {

    default int getMaxStackSize() {
        return 99;
    }
}
