// Stand-in for Veil's LightData: brightness, colour and occlusion of a light (plain state).
package foundry.veil.api.client.render.light.data;

public abstract class LightData {
    private float brightness = 1, red = 1, green = 1, blue = 1;
    private boolean occlusion = true;

    public float getBrightness() { return brightness; }
    public LightData setBrightness(float brightness) { this.brightness = brightness; return this; }

    public float getRed() { return red; }
    public float getGreen() { return green; }
    public float getBlue() { return blue; }
    public LightData setColor(float red, float green, float blue) { this.red = red; this.green = green; this.blue = blue; return this; }
    public LightData setColor(int rgb) { return setColor((rgb >> 16 & 255) / 255f, (rgb >> 8 & 255) / 255f, (rgb & 255) / 255f); }
    public int getColor() { return channel(red) << 16 | channel(green) << 8 | channel(blue); }
    private static int channel(float c) { return Math.round(Math.clamp(c, 0f, 1f) * 255); }

    public boolean isOcclusionEnabled() { return occlusion; }
    public LightData setOcclusionEnabled(boolean occlusion) { this.occlusion = occlusion; return this; }
}
