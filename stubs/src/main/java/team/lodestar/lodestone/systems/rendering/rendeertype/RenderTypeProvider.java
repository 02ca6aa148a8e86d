// Stand-in for Lodestone's RenderTypeProvider: makes (once per token) and hands out render types for a texture token.
package team.lodestar.lodestone.systems.rendering.rendeertype;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import team.lodestar.lodestone.systems.rendering.LodestoneRenderType;

public class RenderTypeProvider {
    private final Function<RenderTypeToken, LodestoneRenderType> factory;
    private final Map<RenderTypeToken, LodestoneRenderType> made = new HashMap<>();

    public RenderTypeProvider(Function<RenderTypeToken, LodestoneRenderType> factory) { this.factory = factory; }

    public LodestoneRenderTypeBuilder apply(RenderTypeToken token) { return new LodestoneRenderTypeBuilder(made.computeIfAbsent(token, factory)); }
}
