// Stand-in for Lodestone's GenericParticleDataWrapper: built data or a builder of it.
package team.lodestar.lodestone.systems.particle.data;

public interface GenericParticleDataWrapper {
    GenericParticleData build();
}
