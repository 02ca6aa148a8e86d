// Stand-in for Minecraft's IntTag: an int.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    public static IntTag valueOf(int value) { return new IntTag(value); }
    public int getAsInt() { return value; }
    public IntTag copy() { return this; }
    public String toString() { return Integer.toString(value); }
}
