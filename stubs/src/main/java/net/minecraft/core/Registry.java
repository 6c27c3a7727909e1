// Stand-in for Minecraft's registry: values by ID, in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public final class Registry<T> implements Iterable<T> {

    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new IdentityHashMap<>();

    /**
     * Accepts duplicate IDs and new entries at any time; the game's registries reject duplicates
     * and, once frozen, new entries.
     */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.byId.put(id, value);
        registry.keys.put(value, id);
        return value;
    }

    public int size() {
        return byId.size();
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }

    public Optional<Holder<T>> get(Identifier id) {
        return Optional.ofNullable(byId.get(id)).map(Holder::new);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }

    public record Holder<T>(T value) {
    }
}
