/*
 * Draws a block's fog wall as a stack of large, faint, textured squares, but only when the block
 * state's FLAT value is true. Each frame, render reseeds a random source from the block position,
 * so every square keeps the same offset and tilt from frame to frame. Only a slow spin driven by
 * game time changes the picture. SIZE sets how many squares are drawn, how far they scatter and
 * how wide they are, and AXIS picks the plane they lie in.
 */
package net.sytevik.noxlights.render.blockentity;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.awt.Color;

import net.sytevik.noxlights.block.WallofFog;
import net.sytevik.noxlights.block.blockentity.WallofFogEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import team.lodestar.lodestone.helpers.ColorHelper;
import team.lodestar.lodestone.registry.client.LodestoneRenderTypes;
import team.lodestar.lodestone.registry.client.LodestoneShaders;
import team.lodestar.lodestone.systems.rendering.LodestoneRenderType;
import team.lodestar.lodestone.systems.rendering.StateShards;
import team.lodestar.lodestone.systems.rendering.VFXBuilders;
import team.lodestar.lodestone.systems.rendering.rendeertype.LodestoneRenderTypeBuilder;
import team.lodestar.lodestone.systems.rendering.rendeertype.RenderTypeProvider;
import team.lodestar.lodestone.systems.rendering.rendeertype.RenderTypeToken;
import team.lodestar.lodestone.systems.rendering.rendeertype.ShaderUniformHandler;

@SuppressWarnings("deprecation")
public class WallofFogEntityRenderer implements BlockEntityRenderer<WallofFogEntity> {

    public WallofFogEntityRenderer(BlockEntityRendererProvider.Context context) {

    }

    public static final RenderTypeToken FOG = RenderTypeToken.createToken(ResourceLocation.fromNamespaceAndPath("noxlights", "textures/particle/fog.png"));

    /**
     * Fog render type for a given texture: normal alpha blending with the particle shader, no face
     * culling so each square shows from both sides, lightmap lighting and the COLOR_WRITE mask. It
     * is then copied with the depth-fade uniform handler, and render gets it by applying this
     * provider to FOG.
     */
    private static final RenderTypeProvider DEPTH_FADING_TEXTURE = new RenderTypeProvider(texture -> {
        LodestoneRenderType renderType = LodestoneRenderTypes.createGenericRenderType(texture, "depth_fading_texture", DefaultVertexFormat.PARTICLE, VertexFormat.Mode.QUADS,
                LodestoneRenderTypes.builder(texture, StateShards.NORMAL_TRANSPARENCY, LodestoneShaders.PARTICLE, LodestoneRenderTypes.NO_CULL, LodestoneRenderTypes.LIGHTMAP, LodestoneRenderTypes.COLOR_WRITE));
        return renderType.copy("depth_fade", ShaderUniformHandler::withDepthFade);
    });

    /**
     * Returning true keeps the renderer from being dropped when the block itself is out of view,
     * since the squares reach at least 3.5 blocks past it.
     */
    @Override
    public boolean shouldRenderOffScreen(WallofFogEntity blockEntity) {
        return true;
    }

    @Override
    public boolean shouldRender(WallofFogEntity wallofFog, Vec3 cameraPosition) {
        return Vec3.atCenterOf(wallofFog.getBlockPos()).closerThan(cameraPosition, getViewDistance());
    }

    @Override
    public void render(WallofFogEntity wallofFog, float tickDelta, PoseStack stack, MultiBufferSource bufferSource, int light, int packedOverlay) {
        if (wallofFog.getBlockState().getValue(WallofFog.FLAT)) {
            BlockPos blockPos = wallofFog.getBlockPos();
            Color color = ColorHelper.getColor(wallofFog.color.rgb());

            // Seed derived from the block position so the fog layout stays stable between frames
            int modX = Math.abs(blockPos.getX());
            int modY = Math.abs(blockPos.getY());
            int modZ = Math.abs(blockPos.getZ());
            // Absolute values make mirrored positions share a seed: (-3, 64, 5) and (3, 64, 5)
            // both give 3 + 6400 + 50000 = 56403.
            int seed = modX + modY*100 + modZ*10000;
            // The loop draws six floats per square in a fixed order, so adding or reordering a
            // draw reshuffles every square after it.
            RandomSource random = RandomSource.create(seed);

            LodestoneRenderTypeBuilder primaryFog = DEPTH_FADING_TEXTURE.apply(FOG);

            VFXBuilders.WorldVFXBuilder vfx = new VFXBuilders.WorldVFXBuilder();

            Direction.Axis axis = wallofFog.getBlockState().getValue(WallofFog.AXIS);
            int size = wallofFog.getBlockState().getValue(WallofFog.SIZE);

            // Corners of one square in the plane y = 0.5, centered on x = z = 1, with half-width
            // 3.5 × (1 + SIZE/100). For SIZE 10 the half-width is 3.85, so x and z run from -2.85
            // to 4.85.
            Vector3f[] fogParticlePositions = new Vector3f[]{
                    new Vector3f(1-(3.5f*(1+(size*0.01f))), 0.5f, 1-(3.5f*(1+(size*0.01f)))),
                    new Vector3f(1-(3.5f*(1+(size*0.01f))), 0.5f, 1+(3.5f*(1+(size*0.01f)))),
                    new Vector3f(1+(3.5f*(1+(size*0.01f))), 0.5f, 1+(3.5f*(1+(size*0.01f)))),
                    new Vector3f(1+(3.5f*(1+(size*0.01f))), 0.5f, 1-(3.5f*(1+(size*0.01f)))),
            };

            float gameTime = wallofFog.getLevel().getGameTime()+tickDelta;

            // Spin angle in radians, slower for bigger walls: game time 2000 with SIZE 10 gives
            // 2000 × 0.01 / 10 = 2.0. With SIZE 0 the float division gives infinity, but the loop
            // then draws nothing.
            float rotationDecrement = ((gameTime*0.01f)/size);

            Quaternionf preRotation;
            Vector3f overrideScale;
            // The spin is applied about the square's local Y, which is its normal, so each square
            // turns within its own plane.
            Vector3f spin = new Vector3f(0f, 1f, 0f);
            switch (axis) {
                // A 90° turn about Z moves the square from the XZ plane into the YZ plane, facing
                // along X. The 0.05 scale keeps scatter along X small.
                case X -> {
                    preRotation = new Quaternionf().rotationZ(Mth.HALF_PI);
                    overrideScale = new Vector3f(0.05f, 1f, 1f);
                }
                case Y -> {
                    preRotation = new Quaternionf();
                    overrideScale = new Vector3f(1f, 0.05f, 1f);
                }
                case Z -> {
                    preRotation = new Quaternionf().rotationX(Mth.HALF_PI);
                    overrideScale = new Vector3f(1f, 1f, 0.05f);
                }
                default -> throw new MatchException("Axis is non-ordinal or nonexistant!", null);
            }

            int stop = 1;
            for (; stop <= size; stop++) {
                // Each offset falls in (-SIZE/2, SIZE/2] times the axis scale. With SIZE 10 on
                // axis Y, x and z land within ±5 and y within ±0.25.
                float xOffset = ((0.5f-random.nextFloat())*wallofFog.getBlockState().getValue(WallofFog.SIZE))*overrideScale.x;
                float yOffset = ((0.5f-random.nextFloat())*wallofFog.getBlockState().getValue(WallofFog.SIZE))*overrideScale.y;
                float zOffset = ((0.5f-random.nextFloat())*wallofFog.getBlockState().getValue(WallofFog.SIZE))*overrideScale.z;

                // Fixed tilt per square of up to ±0.0015 × SIZE radians per axis, which is ±0.015
                // for SIZE 10, again shrunk along the normal.
                Vector3f fogRotation = new Vector3f(
                        (float) ((0.5f - random.nextFloat())*0.003*wallofFog.getBlockState().getValue(WallofFog.SIZE)*overrideScale.x),
                        (float) ((0.5f - random.nextFloat())*0.003*wallofFog.getBlockState().getValue(WallofFog.SIZE)*overrideScale.y),
                        (float) ((0.5f - random.nextFloat())*0.003*wallofFog.getBlockState().getValue(WallofFog.SIZE)*overrideScale.z)
                );

                stack.pushPose();
                stack.translate(xOffset, yOffset, zOffset);
                // rotateXYZ multiplies after preRotation, so tilt and spin act in the square's
                // local frame before it is laid into the wall's plane. The pivot is the block
                // center.
                stack.rotateAround(new Quaternionf(preRotation).rotateXYZ(fogRotation.x+(spin.x*rotationDecrement), fogRotation.y+(spin.y*rotationDecrement), fogRotation.z+(spin.z*rotationDecrement)), 0.5f, 0.5f, 0.5f);
                // With alpha 0.04, the fog's density comes from many overlapping squares.
                vfx.setRenderType(primaryFog)
                        .setColor(color, 0.04f)
                        .renderQuad(stack, fogParticlePositions);
                stack.popPose();

            }
        }
    }
}
