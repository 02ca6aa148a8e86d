// Stand-in for Lodestone's RenderTypeToken: the texture a render type draws with.
package team.lodestar.lodestone.systems.rendering.rendeertype;

import net.minecraft.resources.ResourceLocation;

public record RenderTypeToken(ResourceLocation texture) {
    public static RenderTypeToken createToken(ResourceLocation texture) { return new RenderTypeToken(texture); }
}
