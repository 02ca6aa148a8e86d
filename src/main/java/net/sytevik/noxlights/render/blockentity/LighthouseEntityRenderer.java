/*
 * Draws a lighthouse lamp. While POWERED it shows a glowing, spinning cube with crossed beams;
 * otherwise it shows a still, translucent cube. The spin angle comes from the level's game time
 * plus partialTick, so it moves smoothly between ticks and matches across every lamp in the level.
 * Both branches turn the geometry by the FACING rotation. The powered branch adds the spin about
 * the lamp's local Y axis, and DUAL adds a mirrored beam on the opposite side.
 */
package net.sytevik.noxlights.render.blockentity;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.awt.Color;
import java.util.ArrayList;

import net.sytevik.noxlights.block.LighthouseLamp;
import net.sytevik.noxlights.block.blockentity.LighthouseEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import team.lodestar.lodestone.helpers.ColorHelper;
import team.lodestar.lodestone.registry.client.LodestoneRenderTypes;
import team.lodestar.lodestone.registry.client.LodestoneShaders;
import team.lodestar.lodestone.systems.rendering.LodestoneRenderType;
import team.lodestar.lodestone.systems.rendering.StateShards;
import team.lodestar.lodestone.systems.rendering.VFXBuilders;
import team.lodestar.lodestone.systems.rendering.cube.CubeVertexData;
import team.lodestar.lodestone.systems.rendering.rendeertype.LodestoneRenderTypeBuilder;
import team.lodestar.lodestone.systems.rendering.rendeertype.RenderTypeProvider;
import team.lodestar.lodestone.systems.rendering.rendeertype.RenderTypeToken;
import team.lodestar.lodestone.systems.rendering.rendeertype.ShaderUniformHandler;

public class LighthouseEntityRenderer implements BlockEntityRenderer<LighthouseEntity> {
    public static final RenderTypeToken LAMP = RenderTypeToken.createToken(ResourceLocation.fromNamespaceAndPath("noxlights", "textures/block/alarm_light_glow.png"));
    public static final RenderTypeToken BEAM = RenderTypeToken.createToken(ResourceLocation.fromNamespaceAndPath("noxlights", "textures/vfx/light_beam.png"));
    /**
     * The same depth-fading additive particle render type as in the floodlight renderer, used here
     * for the beams.
     */
    private static final RenderTypeProvider ADDITIVE_PARTICLE_TEXTURE = new RenderTypeProvider(token -> {
        LodestoneRenderType renderType = LodestoneRenderTypes.createGenericRenderType(token, "additive_particle_texture", DefaultVertexFormat.PARTICLE, VertexFormat.Mode.QUADS, LodestoneRenderTypes.builder(token, StateShards.ADDITIVE_TRANSPARENCY, LodestoneShaders.PARTICLE, LodestoneRenderTypes.NO_CULL, LodestoneRenderTypes.LIGHTMAP, LodestoneRenderTypes.COLOR_WRITE));
        return renderType.copy("depth_fade", ShaderUniformHandler::withDepthFade);
    });

    public LighthouseEntityRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public boolean shouldRenderOffScreen(LighthouseEntity blockEntity) {return true;}

    @Override
    public void render(LighthouseEntity blockEntity, float partialTick, PoseStack stack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        BlockPos blockPos = blockEntity.getBlockPos();
        Color color = ColorHelper.getColor(blockEntity.color.rgb());
        // Dividing by 32 gives one radian per 32 ticks, so a full turn takes about 201 ticks.
        // Example: game time 64 with partialTick 0 gives 2, and negating it and adding π/2 gives
        // about -0.43 rad.
        float spin = (blockEntity.getLevel().getGameTime() + partialTick)/32f;
        spin = -spin+(float)(Math.PI/2);
        LodestoneRenderTypeBuilder on = LodestoneRenderTypes.ADDITIVE_TEXTURE.apply(LAMP);
        LodestoneRenderTypeBuilder off = LodestoneRenderTypes.TRANSPARENT_TEXTURE.apply(LAMP);
        LodestoneRenderTypeBuilder beam_render = ADDITIVE_PARTICLE_TEXTURE.apply(BEAM);
        
        VFXBuilders.WorldVFXBuilder builder = new VFXBuilders.WorldVFXBuilder();

        Direction dir = blockEntity.getBlockState().getValue(LighthouseLamp.FACING);
        // directions ends up as DOWN, UP, SOUTH, NORTH, EAST, WEST. invertedDirections keeps the
        // horizontal faces as listed but swaps the vertical pair: UP, DOWN, NORTH, SOUTH, WEST,
        // EAST.
        ArrayList<Direction> directions = new ArrayList<>();
        ArrayList<Direction> invertedDirections = new ArrayList<>();
        for (Direction usedDirection : Direction.values()) {
            if (usedDirection.getAxis().isVertical()) usedDirection = usedDirection.getOpposite();
            directions.add(usedDirection.getOpposite());
            invertedDirections.add(usedDirection);
        }
        
        CubeVertexData cube = CubeVertexData.makeCubePositions(5f/8f);

        // Beam quads lie in the z 0.5 plane and are 12.5 tall, centered on y 0.5. beamReverse
        // mirrors beam about x 0.5 (1 - 5 = -4, 1 - 25 = -24), so each beam runs 20 long, starting
        // 4.5 from the center on its own side.
        Vector3f[] beam = {new Vector3f(5.0f,-5.75f, .5f), new Vector3f(5.0f,6.75f, .5f), new Vector3f(25.0f, 6.75f, .5f), new Vector3f(25.0f, -5.75f,.5f)};
        Vector3f[] beamReverse = {new Vector3f(-4.0f,-5.75f, .5f), new Vector3f(-4.0f,6.75f, .5f), new Vector3f(-24.0f, 6.75f, .5f), new Vector3f(-24.0f, -5.75f,.5f)};

        if (blockEntity.getBlockState().getValue(LighthouseLamp.POWERED)) {
            // Inner Block
            stack.pushPose();
            stack.translate(0.5f,0.5f,0.5f);
            // The origin is already at the block center, so the pivot is (0,0,0). The facing is
            // applied first and then the spin about the local Y axis.
            stack.rotateAround(dir.getRotation().rotateXYZ(0, spin, 0), 0,0,0);
            // Light is set to a fixed value instead of the world light at the block, so the lit
            // lamp looks the same whatever light surrounds it.
            builder.setRenderType(on).setColor(color, 0.8f).setLight(250).renderCubeSides(stack, cube, directions);
            // This pass uses the cube scaled by -1.1, mirrored through the center and slightly
            // larger. It is drawn with invertedDirections at alpha 0.6.
            builder.setRenderType(on).setColor(color, 0.6f).setLight(250).renderCubeSides(stack, cube.scale(-1.1f), invertedDirections);        
            stack.popPose();
            
            stack.pushPose();
            stack.rotateAround(dir.getRotation().rotateXYZ(0, spin, 0),0.5f,0.5f,0.5f);
            builder.setRenderType(beam_render).setColor(color, 0.02f).renderQuad(stack,beam);
            // DUAL adds the mirrored beam on the far side of the lamp.
            if (blockEntity.getBlockState().getValue(LighthouseLamp.DUAL))builder.setRenderType(beam_render).setColor(color, 0.02f).renderQuad(stack,beamReverse);
            // A quarter turn about X around the block center, on top of the facing and spin,
            // redraws the beams in a perpendicular plane, which forms a cross.
            stack.rotateAround(new Quaternionf().rotateX((float)(Math.PI/2)),0.5f,0.5f,0.5f);
            builder.setRenderType(beam_render).setColor(color, 0.02f).renderQuad(stack,beam);
            if (blockEntity.getBlockState().getValue(LighthouseLamp.DUAL))builder.setRenderType(beam_render).setColor(color, 0.02f).renderQuad(stack,beamReverse);
            stack.popPose();
        } else {
            // Outer Block
            stack.pushPose();
            stack.translate(0.5f,0.5f,0.5f);
            stack.rotateAround(dir.getRotation(), 0,0,0);
            // Unpowered, the cube uses a translucent, non-additive render type at alpha 0.6. It
            // takes its light from the world at blockPos and is drawn at 0.99 scale with no spin.
            builder.setRenderType(off).setColor(color, 0.6f).setLightLevel(blockPos).renderCubeSides(stack, cube.scale(0.99f), directions);        
            stack.popPose();

        }
    }
}
