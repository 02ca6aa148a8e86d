// Stand-in for Minecraft's EntityType: only named in the mod's (empty) entity register.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
}
