// Stand-in for Minecraft's MultiBufferSource: handed to renderers, nothing is buffered.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
    }
}
