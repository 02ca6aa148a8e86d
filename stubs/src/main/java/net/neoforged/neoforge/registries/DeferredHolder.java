// Stand-in for NeoForge's DeferredHolder: a named entry of a registry, resolved once the registry holds it.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<? extends Registry<R>> registryKey;
    protected final ResourceLocation id;
    private R value;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    public ResourceLocation getId() { return id; }

    @SuppressWarnings("unchecked")
    public boolean isBound() {
        if (value == null) {
            Registry<?> registry = BuiltInRegistries.byKey(registryKey);
            if (registry != null) value = (R) registry.get(id);
        }
        return value != null;
    }

    @Override
    public R value() {
        // An unbound entry throws IllegalStateException here, while NeoForge's DeferredHolder
        // throws a NullPointerException.
        if (!isBound()) throw new IllegalStateException("Registry entry not bound yet: " + id);
        return value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() { return (T) value(); }

    @Override
    public String toString() { return "DeferredHolder{" + id + "}"; }
}
