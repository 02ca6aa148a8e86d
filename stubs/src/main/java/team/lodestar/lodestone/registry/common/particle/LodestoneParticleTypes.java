// Stand-in for Lodestone's LodestoneParticleTypes: its built-in world particle types as fixed instances.
package team.lodestar.lodestone.registry.common.particle;

import java.util.function.Supplier;
import team.lodestar.lodestone.systems.particle.world.type.LodestoneWorldParticleType;

public class LodestoneParticleTypes {
    private static final LodestoneWorldParticleType TWINKLE = new LodestoneWorldParticleType(), STAR = new LodestoneWorldParticleType();
    public static final Supplier<LodestoneWorldParticleType> TWINKLE_PARTICLE = () -> TWINKLE;
    public static final Supplier<LodestoneWorldParticleType> STAR_PARTICLE = () -> STAR;
}
