// Stand-in for Minecraft's Camera: handed to Veil's stage listeners, unused.
package net.minecraft.client;

public class Camera {
}
