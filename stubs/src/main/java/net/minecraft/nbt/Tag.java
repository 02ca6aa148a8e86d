// Stand-in for Minecraft's NBT Tag: one value of an NBT tree; copyable.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
