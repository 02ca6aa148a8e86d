// Stand-in for Lodestone's ColorParticleData: a colour going start -> end, with coefficient and easing.
package team.lodestar.lodestone.systems.particle.data.color;

import java.awt.Color;
import team.lodestar.lodestone.systems.easing.Easing;

public record ColorParticleData(Color start, Color end, float coefficient, Easing easing) implements ColorParticleDataWrapper {
    public static ColorParticleDataBuilder create(Color color) { return new ColorParticleDataBuilder(color, color); }
    public static ColorParticleDataBuilder create(Color start, Color end) { return new ColorParticleDataBuilder(start, end); }

    @Override public ColorParticleData build() { return this; }
}
