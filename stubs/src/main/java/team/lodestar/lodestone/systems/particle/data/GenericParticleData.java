// Stand-in for Lodestone's GenericParticleData: a value going start -> (middle ->) end over a particle's life.
package team.lodestar.lodestone.systems.particle.data;

import team.lodestar.lodestone.systems.easing.Easing;

public class GenericParticleData implements GenericParticleDataWrapper {
    public final float start, middle, end; // middle is NaN for two-value data
    public final Easing startEasing, endEasing;

    public GenericParticleData(float start, float middle, float end, Easing startEasing, Easing endEasing) {
        this.start = start; this.middle = middle; this.end = end; this.startEasing = startEasing; this.endEasing = endEasing;
    }

    public static GenericParticleDataBuilder create(float start, float end) { return new GenericParticleDataBuilder(start, Float.NaN, end); }
    public static GenericParticleDataBuilder create(float start, float middle, float end) { return new GenericParticleDataBuilder(start, middle, end); }

    @Override public GenericParticleData build() { return this; }
}
