// Stand-in for Minecraft's data component type: a key of a DataComponentMap.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
