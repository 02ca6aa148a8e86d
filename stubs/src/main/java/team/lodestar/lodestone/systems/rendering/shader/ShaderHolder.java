// Stand-in for Lodestone's ShaderHolder: a named shader (nothing is compiled).
package team.lodestar.lodestone.systems.rendering.shader;

public record ShaderHolder(String name) {}
