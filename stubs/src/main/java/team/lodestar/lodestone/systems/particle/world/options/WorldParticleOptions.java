// Stand-in for Lodestone's WorldParticleOptions: everything a WorldParticleBuilder set (null = not set).
package team.lodestar.lodestone.systems.particle.world.options;

import net.minecraft.core.particles.ParticleOptions;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;
import team.lodestar.lodestone.systems.particle.render_types.LodestoneWorldParticleRenderType;
import team.lodestar.lodestone.systems.particle.world.type.LodestoneWorldParticleType;
import team.lodestar.lodestone.systems.rendering.buffer.LodestoneRenderLayer;

public record WorldParticleOptions(LodestoneWorldParticleType type, GenericParticleData transparency, GenericParticleData scale,
        ColorParticleData color, SpinParticleData spin, int lifetime, LodestoneRenderLayer renderTarget,
        LodestoneWorldParticleRenderType renderType, double randomOffset, boolean noClip) implements ParticleOptions {
    @Override public LodestoneWorldParticleType getType() { return type; }
}
