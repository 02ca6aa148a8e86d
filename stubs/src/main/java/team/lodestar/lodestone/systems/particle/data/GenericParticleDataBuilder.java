// Stand-in for Lodestone's GenericParticleDataBuilder: collects values and easings, build() snapshots them.
package team.lodestar.lodestone.systems.particle.data;

import team.lodestar.lodestone.systems.easing.Easing;

public class GenericParticleDataBuilder implements GenericParticleDataWrapper {
    protected final float start, middle, end;
    protected Easing startEasing = Easing.LINEAR, endEasing = Easing.LINEAR;

    public GenericParticleDataBuilder(float start, float middle, float end) { this.start = start; this.middle = middle; this.end = end; }

    public GenericParticleDataBuilder setEasing(Easing easing) { return setEasing(easing, easing); }
    public GenericParticleDataBuilder setEasing(Easing startEasing, Easing endEasing) { this.startEasing = startEasing; this.endEasing = endEasing; return this; }

    @Override public GenericParticleData build() { return new GenericParticleData(start, middle, end, startEasing, endEasing); }
}
