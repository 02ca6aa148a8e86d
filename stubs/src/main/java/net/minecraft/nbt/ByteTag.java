// Stand-in for Minecraft's ByteTag: a byte (also how booleans are stored).
package net.minecraft.nbt;

import io.netty.buffer.ByteBuf;

public record ByteTag(byte value) implements Tag {
    static final byte ID = 1;

    public static ByteTag valueOf(byte value) { return new ByteTag(value); }
    public static ByteTag valueOf(boolean value) { return new ByteTag((byte) (value ? 1 : 0)); }
    public byte getAsByte() { return value; }
    public byte getId() { return ID; }
    public ByteTag copy() { return this; }
    public void write(ByteBuf out) { out.writeByte(value); }
    public String toString() { return value + "b"; }
}
