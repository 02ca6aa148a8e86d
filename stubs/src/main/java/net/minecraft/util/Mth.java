// Stand-in for Minecraft's Mth: the maths helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static final float PI = (float) Math.PI;
    public static final float HALF_PI = PI / 2;

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    // Hue, saturation and value in 0..1 to a packed 0xRRGGBB colour.
    public static int hsvToRgb(float hue, float saturation, float value) {
        float h = (hue - (float) Math.floor(hue)) * 6;
        int sector = (int) h % 6;
        float f = h - (int) h;
        float p = value * (1 - saturation), q = value * (1 - f * saturation), t = value * (1 - (1 - f) * saturation);
        float[] rgb = switch (sector) {
            case 0 -> new float[]{value, t, p};
            case 1 -> new float[]{q, value, p};
            case 2 -> new float[]{p, value, t};
            case 3 -> new float[]{p, q, value};
            case 4 -> new float[]{t, p, value};
            default -> new float[]{value, p, q};
        };
        return Math.clamp((int) (rgb[0] * 255), 0, 255) << 16 | Math.clamp((int) (rgb[1] * 255), 0, 255) << 8 | Math.clamp((int) (rgb[2] * 255), 0, 255);
    }
}
