// Stand-in for Minecraft's Pose: how an entity stands.
package net.minecraft.world.entity;

/**
 * Minecraft has more poses, in another order.
 */
public enum Pose { STANDING, CROUCHING, SWIMMING }
