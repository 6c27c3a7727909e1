// Stand-in for Minecraft's data component map: values by component type.
package net.minecraft.core.component;

import java.util.HashMap;

public final class DataComponentMap extends HashMap<DataComponentType<?>, Object> {

    public boolean has(DataComponentType<?> type) {
        return containsKey(type);
    }
}
