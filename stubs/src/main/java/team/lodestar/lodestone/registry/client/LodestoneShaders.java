// Stand-in for Lodestone's LodestoneShaders: its shaders by name.
package team.lodestar.lodestone.registry.client;

import team.lodestar.lodestone.systems.rendering.shader.ShaderHolder;

public class LodestoneShaders {
    public static final ShaderHolder PARTICLE = new ShaderHolder("lodestone:particle");
}
