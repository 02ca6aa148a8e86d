// Stand-in for Lodestone's SpinParticleDataWrapper: built spin data or a builder of it.
package team.lodestar.lodestone.systems.particle.data.spin;

public interface SpinParticleDataWrapper {
    SpinParticleData build();
}
