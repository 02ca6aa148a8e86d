// Stand-in for Minecraft's StringTag: a string.
package net.minecraft.nbt;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public record StringTag(String value) implements Tag {
    static final byte ID = 8;

    public static StringTag valueOf(String value) { return new StringTag(value); }
    public String getAsString() { return value; }
    public byte getId() { return ID; }
    public StringTag copy() { return this; }
    public void write(ByteBuf out) { writeUtf(out, value); }
    public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }

    static void writeUtf(ByteBuf out, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length).writeBytes(b);
    }

    static String readUtf(ByteBuf in) {
        byte[] b = new byte[in.readInt()];
        in.readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
