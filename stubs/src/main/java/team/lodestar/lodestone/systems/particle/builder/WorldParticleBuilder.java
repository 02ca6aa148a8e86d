// Stand-in for Lodestone's WorldParticleBuilder: collects particle data; spawn() adds a WorldParticleOptions particle to the level.
package team.lodestar.lodestone.systems.particle.builder;

import java.util.function.Supplier;
import net.minecraft.world.level.Level;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.GenericParticleDataWrapper;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleDataWrapper;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleDataWrapper;
import team.lodestar.lodestone.systems.particle.render_types.LodestoneWorldParticleRenderType;
import team.lodestar.lodestone.systems.particle.world.options.WorldParticleOptions;
import team.lodestar.lodestone.systems.particle.world.type.LodestoneWorldParticleType;
import team.lodestar.lodestone.systems.rendering.buffer.LodestoneRenderLayer;

public class WorldParticleBuilder {
    private final LodestoneWorldParticleType type;
    private GenericParticleData transparency, scale;
    private ColorParticleData color;
    private SpinParticleData spin;
    private int lifetime = 20;
    private LodestoneRenderLayer renderTarget;
    private LodestoneWorldParticleRenderType renderType;
    private double randomOffset;
    private boolean noClip;

    private WorldParticleBuilder(LodestoneWorldParticleType type) { this.type = type; }

    public static WorldParticleBuilder create(LodestoneWorldParticleType type) { return new WorldParticleBuilder(type); }
    public static WorldParticleBuilder create(Supplier<? extends LodestoneWorldParticleType> type) { return create(type.get()); }

    public WorldParticleBuilder setTransparencyData(GenericParticleDataWrapper data) { transparency = data.build(); return this; }
    public WorldParticleBuilder setScaleData(GenericParticleDataWrapper data) { scale = data.build(); return this; }
    public WorldParticleBuilder setColorData(ColorParticleDataWrapper data) { color = data.build(); return this; }
    public WorldParticleBuilder setSpinData(SpinParticleDataWrapper data) { spin = data.build(); return this; }
    public WorldParticleBuilder setLifetime(int lifetime) { this.lifetime = lifetime; return this; }
    public WorldParticleBuilder setRenderTarget(LodestoneRenderLayer target) { renderTarget = target; return this; }
    public WorldParticleBuilder setRenderType(LodestoneWorldParticleRenderType type) { renderType = type; return this; }
    public WorldParticleBuilder setRandomOffset(double offset) { randomOffset = offset; return this; }
    public WorldParticleBuilder enableNoClip() { noClip = true; return this; }

    public WorldParticleBuilder spawn(Level level, double x, double y, double z) {
        // The spawn point is passed unchanged and the speed is zero here, and the random offset is
        // only stored in the options, whereas Lodestone's builder moves the spawn point by that
        // offset itself.
        level.addParticle(new WorldParticleOptions(type, transparency, scale, color, spin, lifetime, renderTarget, renderType, randomOffset, noClip), x, y, z, 0, 0, 0);
        return this;
    }
}
