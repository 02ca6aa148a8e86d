// Stand-in for Lodestone's ColorParticleDataBuilder: collects colour settings, build() snapshots them.
package team.lodestar.lodestone.systems.particle.data.color;

import java.awt.Color;
import team.lodestar.lodestone.systems.easing.Easing;

public class ColorParticleDataBuilder implements ColorParticleDataWrapper {
    protected final Color start, end;
    protected float coefficient = 1;
    protected Easing easing = Easing.LINEAR;

    public ColorParticleDataBuilder(Color start, Color end) { this.start = start; this.end = end; }

    public ColorParticleDataBuilder setCoefficient(float coefficient) { this.coefficient = coefficient; return this; }
    public ColorParticleDataBuilder setEasing(Easing easing) { this.easing = easing; return this; }

    @Override public ColorParticleData build() { return new ColorParticleData(start, end, coefficient, easing); }
}
