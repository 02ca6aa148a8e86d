// Stand-in for Minecraft's NbtOps: DynamicOps over NBT tags (ints as IntTag, booleans as ByteTag, maps as CompoundTag).
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {}

    public Tag createInt(int value) { return IntTag.valueOf(value); }
    public Tag createBoolean(boolean value) { return ByteTag.valueOf(value); }

    /**
     * Only IntTag and ByteTag count as numbers here; the game's ops accept every numeric tag type.
     */
    public DataResult<Number> getNumberValue(Tag in) {
        if (in instanceof IntTag t) return DataResult.success(t.value());
        if (in instanceof ByteTag t) return DataResult.success(t.value());
        return DataResult.error("Not a number: " + in);
    }

    public Tag createMap(Map<String, Tag> map) {
        CompoundTag c = new CompoundTag();
        map.forEach(c::put);
        return c;
    }

    public DataResult<Map<String, Tag>> getMap(Tag in) {
        if (!(in instanceof CompoundTag c)) return DataResult.error("Not a compound: " + in);
        Map<String, Tag> m = new LinkedHashMap<>();
        for (String k : c.getAllKeys()) m.put(k, c.get(k));
        return DataResult.success(m);
    }
}
