// Stand-in for Minecraft's CompoundTag: named tags (sorted by name), with typed put/get helpers.
package net.minecraft.nbt;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new TreeMap<>();

    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public void remove(String key) { tags.remove(key); }
    public Set<String> getAllKeys() { return Collections.unmodifiableSet(tags.keySet()); }

    public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }
    /**
     * Only an IntTag is read here; the game reads any numeric tag and gives 0 for anything else.
     */
    public int getInt(String key) { return get(key) instanceof IntTag t ? t.value() : 0; }
    public void putBoolean(String key, boolean value) { put(key, ByteTag.valueOf(value)); }
    /**
     * Only a ByteTag is read here; the game reads any numeric tag as a byte.
     */
    public boolean getBoolean(String key) { return get(key) instanceof ByteTag t && t.value() != 0; }
    public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
    public String getString(String key) { return get(key) instanceof StringTag t ? t.value() : ""; }

    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.put(k, v.copy()));
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
