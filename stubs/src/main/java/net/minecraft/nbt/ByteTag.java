// Stand-in for Minecraft's ByteTag: a byte (also how booleans are stored).
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }
    public static ByteTag valueOf(boolean value) { return new ByteTag((byte) (value ? 1 : 0)); }
    public byte getAsByte() { return value; }
    public ByteTag copy() { return this; }
    public String toString() { return value + "b"; }
}
