// Stand-in for Minecraft's SpriteSet: the textures a particle type animates through.
package net.minecraft.client.particle;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public interface SpriteSet {
    List<ResourceLocation> sprites();
}
