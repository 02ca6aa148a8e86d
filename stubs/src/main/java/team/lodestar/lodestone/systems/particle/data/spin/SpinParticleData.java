// Stand-in for Lodestone's SpinParticleData: spin speed start -> end plus a starting angle offset.
package team.lodestar.lodestone.systems.particle.data.spin;

import net.minecraft.util.RandomSource;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;

public class SpinParticleData extends GenericParticleData implements SpinParticleDataWrapper {
    public final float spinOffset;

    public SpinParticleData(float start, float middle, float end, Easing startEasing, Easing endEasing, float spinOffset) {
        super(start, middle, end, startEasing, endEasing);
        this.spinOffset = spinOffset;
    }

    public static SpinParticleDataBuilder create(float start, float end) { return new SpinParticleDataBuilder(start, end); }

    public static SpinParticleDataBuilder createRandomDirection(RandomSource random, float start, float end) {
        float sign = random.nextFloat() < 0.5f ? -1 : 1;
        return create(start * sign, end * sign);
    }

    @Override public SpinParticleData build() { return this; }
}
