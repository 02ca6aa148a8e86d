// Stand-in for Minecraft's RenderShape: whether a block's model is drawn.
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, MODEL }
