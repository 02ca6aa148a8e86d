// Stand-in for Lodestone's LodestoneWorldParticleType: the particle type of Lodestone world particles.
package team.lodestar.lodestone.systems.particle.world.type;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleType;
import team.lodestar.lodestone.systems.particle.world.options.WorldParticleOptions;

public class LodestoneWorldParticleType extends ParticleType<WorldParticleOptions> {
    public LodestoneWorldParticleType() { super(false); }

    /**
     * This factory makes no particles, unlike Lodestone's, which creates world particles with
     * these sprites.
     */
    public record Factory(SpriteSet sprites) implements ParticleProvider<WorldParticleOptions> {}
}
