// Stand-in for Lodestone's SpinParticleDataBuilder: reusable builder; build() snapshots the current settings.
package team.lodestar.lodestone.systems.particle.data.spin;

import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.particle.data.GenericParticleDataBuilder;

public class SpinParticleDataBuilder extends GenericParticleDataBuilder implements SpinParticleDataWrapper {
    protected float spinOffset;

    public SpinParticleDataBuilder(float start, float end) { super(start, Float.NaN, end); }

    @Override public SpinParticleDataBuilder setEasing(Easing easing) { super.setEasing(easing); return this; }
    public SpinParticleDataBuilder setSpinOffset(float spinOffset) { this.spinOffset = spinOffset; return this; }

    @Override public SpinParticleData build() { return new SpinParticleData(start, middle, end, startEasing, endEasing, spinOffset); }
}
