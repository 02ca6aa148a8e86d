// Stand-in for Minecraft's StringTag: a string.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) { return new StringTag(value); }
    public String getAsString() { return value; }
    public StringTag copy() { return this; }
    /**
     * This always uses double quotes, while Minecraft may choose single quotes.
     */
    public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
