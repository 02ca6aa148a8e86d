// Stand-in for Lodestone's LodestoneRenderTypeBuilder: the render type (and so the texture) a VFX builder draws with.
package team.lodestar.lodestone.systems.rendering.rendeertype;

import net.minecraft.resources.ResourceLocation;
import team.lodestar.lodestone.systems.rendering.LodestoneRenderType;

public record LodestoneRenderTypeBuilder(LodestoneRenderType renderType) {
    public ResourceLocation texture() { return renderType.token().texture(); }
}
