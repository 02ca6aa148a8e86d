// Stand-in for Minecraft's LevelRenderer: handed to Veil's stage listeners, unused.
package net.minecraft.client.renderer;

public class LevelRenderer {
}
