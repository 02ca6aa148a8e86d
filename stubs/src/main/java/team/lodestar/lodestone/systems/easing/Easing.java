// Stand-in for Lodestone's Easing: the named easing curves particles are given; nothing is animated here.
package team.lodestar.lodestone.systems.easing;

public final class Easing {
    public static final Easing LINEAR = new Easing("linear");
    public static final Easing SINE_IN = new Easing("sineIn");
    public static final Easing SINE_IN_OUT = new Easing("sineInOut");
    public static final Easing QUINTIC_IN = new Easing("quinticIn");
    public static final Easing EXPO_IN_OUT = new Easing("expoInOut");

    public final String name;

    private Easing(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
