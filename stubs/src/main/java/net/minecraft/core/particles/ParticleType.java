// Stand-in for Minecraft's ParticleType: a registered kind of particle.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    /**
     * overrideLimiter is ignored here, while Minecraft's ParticleType stores it.
     */
    public ParticleType(boolean overrideLimiter) {
    }
}
