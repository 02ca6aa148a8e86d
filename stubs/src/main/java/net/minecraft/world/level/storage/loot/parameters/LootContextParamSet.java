// Stand-in for Minecraft's LootContextParamSet: identified by the loot table type id it gives (e.g. minecraft:block).
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public record LootContextParamSet(ResourceLocation id) {}
