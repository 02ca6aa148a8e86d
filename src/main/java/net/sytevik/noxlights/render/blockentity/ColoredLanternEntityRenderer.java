/*
 * Draws a colored lantern as two nested, semi-transparent glowing cubes tinted by the block
 * entity's color. Each frame it resolves the color, builds an additive render type from the
 * lantern texture, and prepares two wobbled cube vertex sets. It then draws both cubes inside one
 * pushed pose that sits near the block's center.
 */
package net.sytevik.noxlights.render.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.util.ArrayList;

import net.sytevik.noxlights.block.blockentity.ColoredLanternEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import team.lodestar.lodestone.helpers.ColorHelper;
import team.lodestar.lodestone.registry.client.LodestoneRenderTypes;
import team.lodestar.lodestone.systems.rendering.VFXBuilders;
import team.lodestar.lodestone.systems.rendering.cube.CubeVertexData;
import team.lodestar.lodestone.systems.rendering.rendeertype.LodestoneRenderTypeBuilder;
import team.lodestar.lodestone.systems.rendering.rendeertype.RenderTypeToken;

public class ColoredLanternEntityRenderer implements BlockEntityRenderer<ColoredLanternEntity> {
    /**
     * Texture token for both cubes; ADDITIVE_TEXTURE turns it into the render type on every frame.
     */
    public static final RenderTypeToken LAMP = RenderTypeToken.createToken(ResourceLocation.fromNamespaceAndPath("noxlights", "textures/block/colored_lantern.png"));

    public ColoredLanternEntityRenderer(BlockEntityRendererProvider.Context context) {}

    /**
     * Returning true keeps the lantern drawn even when the block's own bounds are outside the view
     * frustum.
     */
    @Override
    public boolean shouldRenderOffScreen(ColoredLanternEntity pBlockEntity) {return true;}

    @Override
    public void render(ColoredLanternEntity blockEntity, float partialTick, PoseStack stack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Color color = ColorHelper.getColor(blockEntity.color.rgb());
        LodestoneRenderTypeBuilder additive = LodestoneRenderTypes.ADDITIVE_TEXTURE.apply(LAMP);
        
        VFXBuilders.WorldVFXBuilder builder = new VFXBuilders.WorldVFXBuilder();

        // Direction.values() runs DOWN, UP, NORTH, SOUTH, WEST, EAST. Vertical entries are flipped
        // twice, so they stay as they are, while horizontal ones are flipped once. This gives
        // DOWN, UP, SOUTH, NORTH, EAST, WEST for renderCubeSides.
        ArrayList<Direction> directions = new ArrayList<>();
        float wobble = 1f;
        for (Direction usedDirection : Direction.values()) {
            if (usedDirection.getAxis().isVertical()) usedDirection = usedDirection.getOpposite();
            directions.add(usedDirection.getOpposite());
        }
        
        CubeVertexData cube = CubeVertexData.makeCubePositions(0.25f, 0.5f).applyWobble(0, .5f, wobble * 0.02f);
        CubeVertexData cube2 = CubeVertexData.makeCubePositions(0.375f, 0.5f).applyWobble(-.25f, .25f, wobble * 0.02f);
        
        // Inner Block
        stack.pushPose();
        // Moves the origin to the block's horizontal center and 0.375 up, so both cubes are placed
        // from that point and not from the block corner.
        stack.translate(0.5f,0.375f,0.5f);
        // The smaller core is drawn at alpha 0.6 and then the larger shell at 0.4. Both use
        // additive blending, so where they overlap the colors add together and neither hides the
        // other.
        builder.setRenderType(additive).setColor(color, 0.6f).renderCubeSides(stack, cube.scale(.8f), directions);        
        builder.setRenderType(additive).setColor(color, 0.4f).renderCubeSides(stack, cube2.scale(.95f), directions);        
        stack.popPose();
    }
}
