// Stand-in for Lodestone's LodestoneRenderTypes: render type descriptions, state shards and its two texture providers.
package team.lodestar.lodestone.registry.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.List;
import net.minecraft.client.renderer.RenderStateShard;
import team.lodestar.lodestone.systems.rendering.LodestoneRenderType;
import team.lodestar.lodestone.systems.rendering.StateShards;
import team.lodestar.lodestone.systems.rendering.rendeertype.RenderTypeProvider;
import team.lodestar.lodestone.systems.rendering.rendeertype.RenderTypeToken;

public class LodestoneRenderTypes {
    public static final RenderStateShard.WriteMaskStateShard COLOR_WRITE = new RenderStateShard.WriteMaskStateShard("color_write");
    public static final RenderStateShard.LightmapStateShard LIGHTMAP = new RenderStateShard.LightmapStateShard("lightmap");
    public static final RenderStateShard.CullStateShard NO_CULL = new RenderStateShard.CullStateShard("no_cull");

    public static final RenderTypeProvider ADDITIVE_TEXTURE = new RenderTypeProvider(token -> createGenericRenderType(token, "additive_texture",
            DefaultVertexFormat.PARTICLE, VertexFormat.Mode.QUADS, builder(token, StateShards.ADDITIVE_TRANSPARENCY, LodestoneShaders.PARTICLE, LIGHTMAP, COLOR_WRITE)));
    public static final RenderTypeProvider TRANSPARENT_TEXTURE = new RenderTypeProvider(token -> createGenericRenderType(token, "transparent_texture",
            DefaultVertexFormat.PARTICLE, VertexFormat.Mode.QUADS, builder(token, StateShards.NORMAL_TRANSPARENCY, LodestoneShaders.PARTICLE, LIGHTMAP, COLOR_WRITE)));

    public record LodestoneCompositeStateBuilder(List<Object> parts) {}

    public static LodestoneCompositeStateBuilder builder(Object... parts) { return new LodestoneCompositeStateBuilder(List.of(parts)); }

    public static LodestoneRenderType createGenericRenderType(RenderTypeToken token, String name, VertexFormat format, VertexFormat.Mode mode, LodestoneCompositeStateBuilder state) {
        // Only a description is recorded, with no uniforms, whereas Lodestone's method builds a
        // real RenderType from these states.
        return new LodestoneRenderType(name, token, format, mode, state, null);
    }
}
