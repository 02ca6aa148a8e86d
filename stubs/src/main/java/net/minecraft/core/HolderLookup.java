// Stand-in for Minecraft's HolderLookup: the registries handed to saving, loading and data providers.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
