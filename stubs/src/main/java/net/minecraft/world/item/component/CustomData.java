// Stand-in for Minecraft's CustomData: an item's free-form NBT component, immutable (of and copyTag copy).
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;

public final class CustomData {
    public static final CustomData EMPTY = new CustomData(new CompoundTag());
    private final CompoundTag tag;

    private CustomData(CompoundTag tag) { this.tag = tag; }

    public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }
    public CompoundTag copyTag() { return tag.copy(); }

    // NBT only: the tag is the data itself; other formats get an error.
    @SuppressWarnings("unchecked")
    public static final Codec<CustomData> CODEC = new Codec<>() {
        // The game's codec converts a compound from any format, JSON included, and accepts an SNBT
        // string as well.
        public <T> DataResult<CustomData> parse(DynamicOps<T> ops, T in) {
            return ops == NbtOps.INSTANCE && in instanceof CompoundTag c ? DataResult.success(of(c)) : DataResult.error("CustomData: not an NBT compound: " + in);
        }

        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CustomData d) {
            return ops == NbtOps.INSTANCE ? DataResult.success((T) d.copyTag()) : DataResult.error("CustomData: NBT only");
        }
    };

    @Override public boolean equals(Object o) { return o instanceof CustomData d && tag.equals(d.tag); }
    @Override public int hashCode() { return tag.hashCode(); }
    @Override public String toString() { return "CustomData" + tag; }
}
