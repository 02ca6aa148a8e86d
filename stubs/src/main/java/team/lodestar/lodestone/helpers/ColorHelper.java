// Stand-in for Lodestone's ColorHelper: packed RGB int to java.awt.Color.
package team.lodestar.lodestone.helpers;

import java.awt.Color;

public class ColorHelper {
    public static Color getColor(int rgb) { return new Color(rgb); }
}
