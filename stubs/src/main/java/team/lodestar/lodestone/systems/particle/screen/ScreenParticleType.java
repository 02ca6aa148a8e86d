// Stand-in for Lodestone's ScreenParticleType: a named screen (GUI) particle type.
package team.lodestar.lodestone.systems.particle.screen;

public record ScreenParticleType<T>(String name) {}
