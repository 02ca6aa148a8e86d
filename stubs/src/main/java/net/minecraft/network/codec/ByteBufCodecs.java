// Stand-in for Minecraft's ByteBufCodecs: the stream codec the mod names.
package net.minecraft.network.codec;

public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    public static final StreamCodec<Object, Integer> VAR_INT = new StreamCodec<>() {};
}
