// Stand-in for Minecraft's ByteBufCodecs: stream codecs for plain values over netty's ByteBuf.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    public static final StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, v) -> {
        int x = v;
        for (; (x & ~0x7F) != 0; x >>>= 7) buf.writeByte(x & 0x7F | 0x80);
        buf.writeByte(x);
    }, buf -> {
        int x = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = buf.readByte();
            x |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return x;
        }
    });
}
