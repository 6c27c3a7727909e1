// Stand-in for Minecraft's container menu, which the mod's mixin targets.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
}
