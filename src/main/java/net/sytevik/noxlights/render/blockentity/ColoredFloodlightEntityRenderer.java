/*
 * Draws a coloured floodlight's lens glow and one beam quad that turns about its own long axis to
 * face the camera. The block and camera positions are first brought into one frame, with the Sable
 * helpers when the block sits in a sub-level, and their difference gives the turn angle for the
 * block's facing. Both quads are drawn only while the block state's POWERED flag is false, and
 * nothing is drawn beyond 128 blocks.
 */
package net.sytevik.noxlights.render.blockentity;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.SableCompanion;
import dev.ryanhcode.sable.companion.math.Pose3dc;

import net.sytevik.noxlights.block.ColoredFloodlight;
import net.sytevik.noxlights.block.blockentity.ColoredFloodlightEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import team.lodestar.lodestone.helpers.ColorHelper;
import team.lodestar.lodestone.registry.client.LodestoneRenderTypes;
import team.lodestar.lodestone.registry.client.LodestoneShaders;
import team.lodestar.lodestone.systems.rendering.StateShards;
import team.lodestar.lodestone.systems.rendering.VFXBuilders;
import team.lodestar.lodestone.systems.rendering.rendeertype.LodestoneRenderTypeBuilder;
import team.lodestar.lodestone.systems.rendering.rendeertype.RenderTypeProvider;
import team.lodestar.lodestone.systems.rendering.rendeertype.RenderTypeToken;
import team.lodestar.lodestone.systems.rendering.rendeertype.ShaderUniformHandler;

public class ColoredFloodlightEntityRenderer implements BlockEntityRenderer<ColoredFloodlightEntity> {

    public static final RenderTypeToken LAMP = RenderTypeToken.createToken(ResourceLocation.fromNamespaceAndPath("noxlights", "textures/block/colored_floodlight_glow.png"));
    public static final RenderTypeToken BEAM = RenderTypeToken.createToken(ResourceLocation.fromNamespaceAndPath("noxlights", "textures/vfx/light_beam.png"));
    private static final RenderTypeProvider ADDITIVE_PARTICLE_TEXTURE = new RenderTypeProvider((texture) -> {
        var renderType = LodestoneRenderTypes.createGenericRenderType(texture, "additive_particle_texture", DefaultVertexFormat.PARTICLE, VertexFormat.Mode.QUADS,
                LodestoneRenderTypes.builder(
                        texture,
                        StateShards.ADDITIVE_TRANSPARENCY,
                        LodestoneShaders.PARTICLE,
                        LodestoneRenderTypes.NO_CULL,
                        LodestoneRenderTypes.LIGHTMAP,
                        LodestoneRenderTypes.COLOR_WRITE
                ));
        return renderType.copy("depth_fade", ShaderUniformHandler::withDepthFade);
    });

    public ColoredFloodlightEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public boolean shouldRenderOffScreen(ColoredFloodlightEntity blockEntity) {
        // True so the beam, reaching eight blocks past the block, still draws when the block's own
        // box is out of view.
        return true;
    }

    @Override
    public int getViewDistance() {
        return 128;
    }

    @Override
    public boolean shouldRender(ColoredFloodlightEntity blockEntity, Vec3 cameraPos) {
        // Measured from the block centre and compared strictly against the 128-block view
        // distance.
        return Vec3.atCenterOf(blockEntity.getBlockPos()).closerThan(cameraPos, getViewDistance());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void render(ColoredFloodlightEntity blockEntity, float partialTick, PoseStack ps, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        BlockPos blockPos = blockEntity.getBlockPos();
        Vec3 posRaw = Sable.HELPER.projectOutOfSubLevel(blockEntity.getLevel(), blockPos.getCenter());
        LodestoneRenderTypeBuilder additive = LodestoneRenderTypes.ADDITIVE_TEXTURE.apply(LAMP);
        LodestoneRenderTypeBuilder beam_render = ADDITIVE_PARTICLE_TEXTURE.apply(BEAM);

        VFXBuilders.WorldVFXBuilder builder = new VFXBuilders.WorldVFXBuilder();
        Direction dir = blockEntity.getBlockState().getValue(ColoredFloodlight.FACING);

        // A 0.5-wide square centred on the block axis at height 0.876, laid out as if the block
        // faced UP, whose rotation is the identity; the facing rotation turns it to the real face.
        Vector3f[] frontFace =
                {
                        new Vector3f(0.25f, 0.876f, 0.75f),
                        new Vector3f(0.75f, 0.876f, 0.75f),
                        new Vector3f(0.75f, 0.876f, 0.25f),
                        new Vector3f(0.25f, 0.876f, 0.25f)
                };
        // Plane x = 0.5 running from y = 1 to 9, eight blocks out along the facing, and from z =
        // -2 to 3, five blocks wide around the centre.
        Vector3f[] beam =
                {
                        new Vector3f(0.5f, 1f, -2f),
                        new Vector3f(0.5f, 1f, 3f),
                        new Vector3f(0.5f, 9f, 3f),
                        new Vector3f(0.5f, 9f, -2f)
                };
        float offsetRot = 0;

        // The eye position at the partial tick, so the beam's turn follows the camera between
        // ticks.
        Vec3 camPosRaw = Minecraft.getInstance().getCameraEntity().getEyePosition(partialTick);
        Vector3f camPos = new Vector3f((float)camPosRaw.x(), (float)camPosRaw.y(), (float)camPosRaw.z());
        Vector3f pos = new Vector3f((float)posRaw.x(), (float)posRaw.y(), (float)posRaw.z());

        // Bring camera and block into the sub-level's local frame
        var subLevelAccess = SableCompanion.INSTANCE.getContaining(blockEntity.getLevel(), posRaw);
        // Only when a sub-level contains the block are both points rotated by the inverse of its
        // orientation, so their difference is measured along the sub-level's axes; otherwise they
        // stay as they are.
        if (subLevelAccess != null) {
            Pose3dc pose = subLevelAccess.logicalPose();
            var orientationd = pose.orientation();
            var orientation = new Quaternionf((float)orientationd.x(), (float)orientationd.y(), (float)orientationd.z(), (float)orientationd.w());
            orientation.invert(orientation);

            camPos.rotate(orientation);
            pos.rotate(orientation);
        }

        float offsetX = camPos.x() - pos.x();
        float offsetY = camPos.y() - pos.y();
        float offsetZ = camPos.z() - pos.z();

        float faceRot;

        // For each facing the switch uses the two world axes across the beam (X and Y for NORTH
        // and SOUTH, Z and Y for EAST and WEST, X and Z for DOWN and the default UP) and takes
        // atan of their offset ratio. As atan covers only -π/2 to π/2, offsetRot adds half-turns
        // by which side the camera is on. A zero divisor gives an infinity and atan returns ±π/2,
        // so the angle stays finite unless both offsets are zero.
        switch (dir)
        {
            case NORTH ->
            {
                if (pos.y() < camPos.y())
                    offsetRot = 1.5F;
                else
                    offsetRot = 0.5F;
                faceRot = (float) Math.atan(offsetX / offsetY) + Mth.PI * offsetRot;
            }

            case SOUTH ->
            {
                if (pos.x() < camPos.x())
                    offsetRot = 1.0F;
                faceRot = (float) Math.atan(offsetY / offsetX) + Mth.PI * offsetRot;
            }

            case EAST ->
            {
                if (pos.y() < camPos.y())
                    offsetRot = 1.5F;
                else
                    offsetRot = 0.5F;
                faceRot = (float) Math.atan(offsetZ / offsetY) + Mth.PI * offsetRot;
            }

            case WEST ->
            {
                if (pos.z() < camPos.z())
                    offsetRot = 1.0F;
                faceRot = (float) Math.atan(offsetY / offsetZ) + Mth.PI * offsetRot;
            }
            case DOWN ->
            {
                if (pos.x() < camPos.x())
                    offsetRot = 1.0F;
                faceRot = (float) Math.atan(offsetZ / offsetX) + Mth.PI * offsetRot;
            }

            // For UP, a camera at offset x = 1, z = 1 gives atan(1) = π/4, and since its z is
            // larger offsetRot is 0.5, so faceRot = 3π/4; with x = 0, z = 1 the result is π/2,
            // swinging the plane's normal from X onto Z, toward the camera.
            default ->
            {
                if (pos.z() < camPos.z())
                    offsetRot = 0.5F;
                else
                    offsetRot = 1.5F;
                faceRot = (float) Math.atan(offsetX / offsetZ) + Mth.PI * offsetRot;

            }
        }

        ps.pushPose();
        // Rotation only, with no translation, so the quad turns about the block centre in
        // block-local units.
        ps.rotateAround(dir.getRotation(), 0.5F, 0.5F, 0.5F);
        if (!blockEntity.getBlockState().getValue(ColoredFloodlight.POWERED)) {
            builder.setRenderType(additive)
                    .setColor(ColorHelper.getColor(blockEntity.color.rgb()), 1)
                    .renderQuad(ps, frontFace);
        }
        ps.popPose();

        ps.pushPose();
        // faceRot turns about the facing frame's Y axis, the beam's long axis, so the plane spins
        // toward the camera without tilting away from the facing.
        ps.rotateAround(dir.getRotation().rotateXYZ(0, faceRot, 0), 0.5F, 0.5F, 0.5F);
        if (!blockEntity.getBlockState().getValue(ColoredFloodlight.POWERED)) {
            // Alpha 0.1 with additive blending keeps the large beam faint.
            builder.setRenderType(beam_render)
                    .setColor(ColorHelper.getColor(blockEntity.color.rgb()), 0.1f)
                    .renderQuad(ps, beam);
        }
        ps.popPose();
    }
}
