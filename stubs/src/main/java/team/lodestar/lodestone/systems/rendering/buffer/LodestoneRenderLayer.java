// Stand-in for Lodestone's LodestoneRenderLayer: a named render target.
package team.lodestar.lodestone.systems.rendering.buffer;

public record LodestoneRenderLayer(String name) {}
