// Stand-in for Minecraft's Frustum: handed to Veil's stage listeners, unused.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
