// Stand-in for Lodestone's Easing: named easing curves mapping progress t in [0,1] to [0,1].
package team.lodestar.lodestone.systems.easing;

import java.util.function.DoubleUnaryOperator;

public abstract class Easing {
    public static final Easing LINEAR = of("linear", t -> t);
    public static final Easing SINE_IN = of("sineIn", t -> 1 - Math.cos(t * Math.PI / 2));
    public static final Easing SINE_IN_OUT = of("sineInOut", t -> (1 - Math.cos(t * Math.PI)) / 2);
    public static final Easing QUINTIC_IN = of("quinticIn", t -> t * t * t * t * t);
    public static final Easing EXPO_IN_OUT = of("expoInOut", t -> t <= 0 ? 0 : t >= 1 ? 1
            : t < 0.5 ? Math.pow(2, 20 * t - 10) / 2 : (2 - Math.pow(2, 10 - 20 * t)) / 2);

    public final String name;

    protected Easing(String name) { this.name = name; }

    public abstract float ease(float t);

    private static Easing of(String name, DoubleUnaryOperator f) {
        return new Easing(name) { public float ease(float t) { return (float) f.applyAsDouble(t); } };
    }

    @Override public String toString() { return name; }
}
