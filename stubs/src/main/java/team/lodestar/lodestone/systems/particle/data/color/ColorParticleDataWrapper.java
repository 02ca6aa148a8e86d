// Stand-in for Lodestone's ColorParticleDataWrapper: built colour data or a builder of it.
package team.lodestar.lodestone.systems.particle.data.color;

public interface ColorParticleDataWrapper {
    ColorParticleData build();
}
