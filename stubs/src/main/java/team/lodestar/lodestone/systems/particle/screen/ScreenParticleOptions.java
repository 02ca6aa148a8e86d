// Stand-in for Lodestone's ScreenParticleOptions: type argument of the screen particle types only.
package team.lodestar.lodestone.systems.particle.screen;

public class ScreenParticleOptions {}
