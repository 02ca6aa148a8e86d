// Stand-in for Minecraft's NBT Tag: one value of an NBT tree; copyable, and written to / read from a buffer.
package net.minecraft.nbt;

import io.netty.buffer.ByteBuf;

public interface Tag {
    byte getId();

    Tag copy();

    void write(ByteBuf out);

    static Tag read(byte id, ByteBuf in) {
        return switch (id) {
            case ByteTag.ID -> ByteTag.valueOf(in.readByte());
            case IntTag.ID -> IntTag.valueOf(in.readInt());
            case StringTag.ID -> StringTag.valueOf(StringTag.readUtf(in));
            case CompoundTag.ID -> CompoundTag.read(in);
            default -> throw new IllegalArgumentException("Unknown tag id " + id);
        };
    }
}
