// Stand-in for Minecraft's data component types.
package net.minecraft.core.component;

public final class DataComponents {

    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>();
    public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>();
}
