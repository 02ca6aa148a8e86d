// Stand-in for Lodestone's ScreenParticleBuilder: collects particle data; spawnOnStack() records a particle in the holder.
package team.lodestar.lodestone.systems.particle.builder;

import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.GenericParticleDataWrapper;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleDataWrapper;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleDataWrapper;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleType;

public class ScreenParticleBuilder {
    private final ScreenParticleType<?> type;
    private final ScreenParticleHolder target;
    private GenericParticleData transparency, scale;
    private ColorParticleData color;
    private SpinParticleData spin;
    private int lifetime = 20;
    private double randomOffset;

    private ScreenParticleBuilder(ScreenParticleType<?> type, ScreenParticleHolder target) { this.type = type; this.target = target; }

    public static ScreenParticleBuilder create(ScreenParticleType<?> type, ScreenParticleHolder target) { return new ScreenParticleBuilder(type, target); }

    public ScreenParticleBuilder setTransparencyData(GenericParticleDataWrapper data) { transparency = data.build(); return this; }
    public ScreenParticleBuilder setScaleData(GenericParticleDataWrapper data) { scale = data.build(); return this; }
    public ScreenParticleBuilder setColorData(ColorParticleDataWrapper data) { color = data.build(); return this; }
    public ScreenParticleBuilder setSpinData(SpinParticleDataWrapper data) { spin = data.build(); return this; }
    public ScreenParticleBuilder setLifetime(int lifetime) { this.lifetime = lifetime; return this; }
    public ScreenParticleBuilder setRandomOffset(double offset) { randomOffset = offset; return this; }

    public ScreenParticleBuilder spawnOnStack(double xOffset, double yOffset) {
        target.particles.add(new ScreenParticleHolder.Spawned(type, transparency, scale, color, spin, lifetime, randomOffset, xOffset, yOffset));
        return this;
    }
}
