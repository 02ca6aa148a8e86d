// Stand-in for Minecraft's IntTag: an int.
package net.minecraft.nbt;

import io.netty.buffer.ByteBuf;

public record IntTag(int value) implements Tag {
    static final byte ID = 3;

    public static IntTag valueOf(int value) { return new IntTag(value); }
    public int getAsInt() { return value; }
    public byte getId() { return ID; }
    public IntTag copy() { return this; }
    public void write(ByteBuf out) { out.writeInt(value); }
    public String toString() { return Integer.toString(value); }
}
