// Stand-in for Minecraft's Registry: names to values and back, in registration order.
package net.minecraft.core;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /**
     * This registry never freezes, so registering after loading still works here, unlike
     * Minecraft's registries, which reject it once frozen.
     */
    public <V extends T> V register(ResourceLocation location, V value) {
        if (byLocation.putIfAbsent(location, value) != null) {
            throw new IllegalStateException("Duplicate registration of " + location + " in " + key.location());
        }
        byValue.put(value, location);
        return value;
    }

    public T get(ResourceLocation location) {
        return byLocation.get(location);
    }

    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    public Set<ResourceLocation> keySet() {
        return byLocation.keySet();
    }

    public Set<Map.Entry<ResourceLocation, T>> entrySet() {
        return byLocation.entrySet();
    }

    public Collection<T> values() {
        return byLocation.values();
    }
}
