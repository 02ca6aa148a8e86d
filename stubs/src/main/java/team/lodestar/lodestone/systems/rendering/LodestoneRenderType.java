// Stand-in for Lodestone's LodestoneRenderType: a described render type (texture token, format, states, uniforms); nothing is drawn.
package team.lodestar.lodestone.systems.rendering;

import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.function.Consumer;
import team.lodestar.lodestone.registry.client.LodestoneRenderTypes;
import team.lodestar.lodestone.systems.rendering.rendeertype.RenderTypeToken;
import team.lodestar.lodestone.systems.rendering.rendeertype.ShaderUniformHandler;

public record LodestoneRenderType(String name, RenderTypeToken token, VertexFormat format, VertexFormat.Mode mode,
        LodestoneRenderTypes.LodestoneCompositeStateBuilder state, ShaderUniformHandler uniforms) {
    public LodestoneRenderType copy(Object index, Consumer<ShaderUniformHandler> handler) {
        ShaderUniformHandler copied = new ShaderUniformHandler();
        handler.accept(copied);
        return new LodestoneRenderType(name + "_" + index, token, format, mode, state, copied);
    }
}
