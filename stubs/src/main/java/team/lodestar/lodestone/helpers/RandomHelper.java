// Stand-in for Lodestone's RandomHelper: random values in a range (ints inclusive).
package team.lodestar.lodestone.helpers;

import net.minecraft.util.RandomSource;

public class RandomHelper {
    public static int randomBetween(RandomSource random, int min, int max) { return random.nextIntBetweenInclusive(min, max); }
    public static float randomBetween(RandomSource random, float min, float max) { return min + random.nextFloat() * (max - min); }
}
