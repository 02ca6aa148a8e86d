// Stand-in for Minecraft's FeatureFlags: the default (vanilla) flag set.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlags {
    public static final FeatureFlagSet DEFAULT_FLAGS = new FeatureFlagSet(Set.of("minecraft:vanilla"));

    private FeatureFlags() {}
}
