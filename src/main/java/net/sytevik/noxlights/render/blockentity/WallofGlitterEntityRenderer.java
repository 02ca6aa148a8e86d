/*
 * Draws a block's glitter wall as small additive-blended squares, half with a dot texture and half
 * with a star texture, spread across a plane chosen by AXIS. Each frame, render reseeds a random
 * source from the block position so the scatter stays fixed. It then measures the vector from the
 * block center to the camera eye and uses it to turn every square. When PARALLAX is set, that
 * vector also slides the two halves by different amounts so they seem to lie at different depths.
 * SIZE sets how many squares are drawn and how far they spread.
 */
package net.sytevik.noxlights.render.blockentity;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import dev.ryanhcode.sable.Sable;

import java.awt.Color;

import net.sytevik.noxlights.block.WallofGlitter;
import net.sytevik.noxlights.block.blockentity.WallofGlitterEntity;
import net.minecraft.client.Minecraft;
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

public class WallofGlitterEntityRenderer implements BlockEntityRenderer<WallofGlitterEntity> {

    public WallofGlitterEntityRenderer(BlockEntityRendererProvider.Context context) {

    }

    public static final RenderTypeToken DOT = RenderTypeToken.createToken(ResourceLocation.fromNamespaceAndPath("noxlights", "textures/vfx/dot.png"));
    public static final RenderTypeToken STAR = RenderTypeToken.createToken(ResourceLocation.fromNamespaceAndPath("noxlights", "textures/vfx/star.png"));

    /**
     * Additive blending makes overlapping squares add up their brightness. The type is copied with
     * the depth-fade uniform handler.
     */
    private static final RenderTypeProvider ADDITIVE_PARTICLE_TEXTURE = new RenderTypeProvider(id -> {
        LodestoneRenderType renderType = LodestoneRenderTypes.createGenericRenderType(id, "additive_particle_texture", DefaultVertexFormat.PARTICLE, VertexFormat.Mode.QUADS,
                LodestoneRenderTypes.builder(id, StateShards.ADDITIVE_TRANSPARENCY, LodestoneShaders.PARTICLE, LodestoneRenderTypes.LIGHTMAP, LodestoneRenderTypes.COLOR_WRITE));
        return renderType.copy("depth_fade", ShaderUniformHandler::withDepthFade);
    });

    @Override
    public boolean shouldRenderOffScreen(WallofGlitterEntity blockEntity) {
        return true;
    }

    @Override
    public boolean shouldRender(WallofGlitterEntity wallofGlitterEntity, Vec3 cameraPosition) {
        if (wallofGlitterEntity.getBlockState().getValue(WallofGlitter.PARALLAX)) {
            // 32 blocks matches the distance at which render's parallax falloff factor, (32 - |d|)
            // × 0.04, reaches zero.
            return Vec3.atCenterOf(wallofGlitterEntity.getBlockPos()).closerThan(cameraPosition, 32.0);
        } else {
            return Vec3.atCenterOf(wallofGlitterEntity.getBlockPos()).closerThan(cameraPosition, getViewDistance());
        }
    }

    @Override
    public void render(WallofGlitterEntity wallofGlitterEntity, float tickDelta, PoseStack stack, MultiBufferSource bufferSource, int light, int packedOverlay) {
        BlockPos blockPos = wallofGlitterEntity.getBlockPos();
        Color color = ColorHelper.getColor(wallofGlitterEntity.color.rgb());
        // The look vector below is measured from this point: the block center passed through
        // Sable's projectOutOfSubLevel.
        Vec3 posRaw = Sable.HELPER.projectOutOfSubLevel(wallofGlitterEntity.getLevel(), blockPos.getCenter());

        // Seed derived from the block position so the glitter layout stays stable between frames
        int modX = Math.abs(blockPos.getX());
        int modY = Math.abs(blockPos.getY());
        int modZ = Math.abs(blockPos.getZ());
        int seed = modX + modY*100 + modZ*10000;
        RandomSource random = RandomSource.create(seed);

        LodestoneRenderTypeBuilder primaryGlitter = ADDITIVE_PARTICLE_TEXTURE.apply(DOT);
        LodestoneRenderTypeBuilder secondaryGlitter = ADDITIVE_PARTICLE_TEXTURE.apply(STAR);

        VFXBuilders.WorldVFXBuilder vfx = new VFXBuilders.WorldVFXBuilder();

        Direction.Axis axis = wallofGlitterEntity.getBlockState().getValue(WallofGlitter.AXIS);
        boolean parallax = wallofGlitterEntity.getBlockState().getValue(WallofGlitter.PARALLAX);

        // One square an eighth of a block wide, centered on the block center in the XY plane at z
        // = 0.5, so before preRotation it faces along Z.
        Vector3f[] glitterParticlePositions = new Vector3f[]{
                new Vector3f(0.4375f, 0.4375f, 0.5f),
                new Vector3f(0.4375f, 0.5625f, 0.5f),
                new Vector3f(0.5625f, 0.5625f, 0.5f),
                new Vector3f(0.5625f, 0.4375f, 0.5f),
        };

        Quaternionf preRotation;
        Vector3f overrideScale;
        // Camera eye position interpolated by tickDelta, so the look vector moves smoothly between
        // ticks.
        Vec3 camPosRaw = Minecraft.getInstance().getCameraEntity().getEyePosition(tickDelta);
        Vector3f camPos = new Vector3f((float) camPosRaw.x, (float) camPosRaw.y, (float) camPosRaw.z);
        Vector3f pos = new Vector3f((float) posRaw.x, (float) posRaw.y, (float) posRaw.z);
        float xLook = camPos.x()-pos.x();
        float yLook = camPos.y()-pos.y();
        float zLook = camPos.z()-pos.z();

        // Parallax shift in the wall's plane, weaker the farther the camera is from the wall
        float xOffset = 0f;
        float yOffset = 0f;
        float zOffset = 0f;

        switch (axis) {
            case X -> {
                // A 90° turn about Y makes the square face along X. The shift uses the Y and Z
                // look components and fades with the distance along X.
                preRotation = new Quaternionf().rotationY(Mth.HALF_PI);
                overrideScale = new Vector3f(0.05f, 1f, 1f);
                yOffset = yLook*((32f-Math.abs(xLook))*0.04f);
                zOffset = zLook*((32f-Math.abs(xLook))*0.04f);
            }
            case Y -> {
                preRotation = new Quaternionf().rotationX(Mth.HALF_PI);
                overrideScale = new Vector3f(1f, 0.05f, 1f);
                xOffset = xLook*((32f-Math.abs(yLook))*0.04f);
                zOffset = zLook*((32f-Math.abs(yLook))*0.04f);
            }
            case Z -> {
                preRotation = new Quaternionf();
                overrideScale = new Vector3f(1f, 1f, 0.05f);
                // Example: a camera 8 blocks in front (zLook 8) and 2 above (yLook 2) gives a
                // factor of (32 - 8) × 0.04 = 0.96 and a yOffset of 1.92. The dots then move 0.96
                // and the stars 0.384.
                yOffset = yLook*((32f-Math.abs(zLook))*0.04f);
                xOffset = xLook*((32f-Math.abs(zLook))*0.04f);
            }
            default -> throw new MatchException("Axis is non-ordinal or nonexistant!", null);
        }
        // Four squares per SIZE: indices 1 to 2 × SIZE are dots and the rest are stars. SIZE 5
        // gives 10 of each, and SIZE 0 draws nothing.
        int glitterLimit = 4* wallofGlitterEntity.getBlockState().getValue(WallofGlitter.SIZE);

        int stop = 1;
        for (; stop <= glitterLimit / 2; stop++) {
            // % binds like *, so the jitter in (-SIZE/2, SIZE/2] is reduced modulo the index
            // before scaling. Float % keeps the sign and keeps the size below stop, so index 1
            // stays within ±1 of center and the spread widens until stop passes SIZE/2. Each
            // square makes three draws in this order.
            float rawXOffset = ((0.5f-random.nextFloat())*wallofGlitterEntity.getBlockState().getValue(WallofGlitter.SIZE))%stop*overrideScale.x;
            float rawYOffset = ((0.5f-random.nextFloat())*wallofGlitterEntity.getBlockState().getValue(WallofGlitter.SIZE))%stop*overrideScale.y;
            float rawZOffset = ((0.5f-random.nextFloat())*wallofGlitterEntity.getBlockState().getValue(WallofGlitter.SIZE))%stop*overrideScale.z;
            stack.pushPose();
            stack.translate(rawXOffset, rawYOffset, rawZOffset);
            // Dots get half the parallax shift against the stars' 0.2, so they read as the nearer
            // layer.
            if (parallax) {
                stack.translate(xOffset*0.5f, yOffset*0.5f, zOffset*0.5f);
            }
            // Each angle is (look × 0.4 mod π) × 2 plus that square's offset, so squares turn as
            // the camera moves yet stay at different angles. The pivot is the square's own center.
            stack.rotateAround(new Quaternionf(preRotation).rotateXYZ(xLook*(0.4f)%Mth.PI*2f+rawXOffset, yLook*(0.4f)%Mth.PI*2f+rawYOffset, zLook*(0.4f)%Mth.PI*2f+rawZOffset), 0.5f, 0.5f, 0.5f);
            vfx.setRenderType(primaryGlitter)
                    .setColor(color, 0.5f)
                    .renderQuad(stack, glitterParticlePositions);
            stack.popPose();
        }

        // stop carries over from the first loop, so the stop > glitterLimit / 2 test already holds
        // on entry. Stars turn at rate 0.3 and are drawn more opaque, at 0.7.
        for (; stop <= glitterLimit && stop > glitterLimit / 2; stop++) {
            float rawXOffset = ((0.5f-random.nextFloat())*wallofGlitterEntity.getBlockState().getValue(WallofGlitter.SIZE))%stop*overrideScale.x;
            float rawYOffset = ((0.5f-random.nextFloat())*wallofGlitterEntity.getBlockState().getValue(WallofGlitter.SIZE))%stop*overrideScale.y;
            float rawZOffset = ((0.5f-random.nextFloat())*wallofGlitterEntity.getBlockState().getValue(WallofGlitter.SIZE))%stop*overrideScale.z;
            stack.pushPose();
            stack.translate(rawXOffset, rawYOffset, rawZOffset);
            if (parallax) {
                stack.translate(xOffset*0.2f, yOffset*0.2f, zOffset*0.2f);
            }
            stack.rotateAround(new Quaternionf(preRotation).rotateXYZ(xLook*(0.3f)%Mth.PI*2f+rawXOffset, yLook*(0.3f)%Mth.PI*2f+rawYOffset, zLook*(0.3f)%Mth.PI*2f+rawZOffset), 0.5f, 0.5f, 0.5f);
            vfx.setRenderType(secondaryGlitter)
                    .setColor(color, 0.7f)
                    .renderQuad(stack, glitterParticlePositions);
            stack.popPose();
        }
    }
}
