/*
 * Draws a floodlight's glowing front face and a colored beam that turns about its own length axis
 * toward the camera. Each frame it reads the block's facing, picks a front-face quad for vertical
 * or horizontal facings, and measures the offset from the block center to the camera's eye. The
 * facing decides which two offset components go into an arctangent, and the result is faceRot. The
 * front quad is rotated by the facing only, while the beam quad is rotated by the facing and then
 * by faceRot.
 */
package net.sytevik.noxlights.render.blockentity;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import dev.ryanhcode.sable.Sable;

import net.sytevik.noxlights.block.Floodlight;
import net.sytevik.noxlights.block.blockentity.FloodlightEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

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

public class FloodlightEntityRenderer implements BlockEntityRenderer<FloodlightEntity> {
    public static final RenderTypeToken LAMP = RenderTypeToken.createToken(ResourceLocation.fromNamespaceAndPath("noxlights", "textures/block/floodlight_glow.png"));
    /**
     * Beam texture, drawn through the depth-fading particle render type below and not the plain
     * additive one used for LAMP.
     */
    public static final RenderTypeToken BEAM = RenderTypeToken.createToken(ResourceLocation.fromNamespaceAndPath("noxlights", "textures/vfx/light_beam.png"));
    /**
     * An additive, unculled, particle-format render type with lightmap and color write. It is
     * wrapped in a depth_fade copy whose uniforms are set by ShaderUniformHandler::withDepthFade.
     */
    private static final RenderTypeProvider ADDITIVE_PARTICLE_TEXTURE = new RenderTypeProvider(token -> {
        LodestoneRenderType renderType = LodestoneRenderTypes.createGenericRenderType(token, "additive_particle_texture", DefaultVertexFormat.PARTICLE, VertexFormat.Mode.QUADS, LodestoneRenderTypes.builder(token, StateShards.ADDITIVE_TRANSPARENCY, LodestoneShaders.PARTICLE, LodestoneRenderTypes.NO_CULL, LodestoneRenderTypes.LIGHTMAP, LodestoneRenderTypes.COLOR_WRITE));
        return renderType.copy("depth_fade", ShaderUniformHandler::withDepthFade);
    });

    public FloodlightEntityRenderer(BlockEntityRendererProvider.Context context) {}

    /**
     * True keeps the beam drawn when the floodlight block itself is outside the view frustum,
     * since the beam reaches several blocks past it.
     */
    @Override
    public boolean shouldRenderOffScreen(FloodlightEntity pBlockEntity) {return true;}

    @Override
    public int getViewDistance() {
        return 128;
    }

    @Override
    public boolean shouldRender(FloodlightEntity pBlockEntity, Vec3 pCameraPos) {
        // Draws only while the block center is within getViewDistance(), that is 128 blocks, of
        // the camera.
        return Vec3.atCenterOf(pBlockEntity.getBlockPos()).closerThan(pCameraPos, this.getViewDistance());
    }

    @Override
    public void render(FloodlightEntity blockEntity, float partialTick, PoseStack stack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        BlockPos blockPos = blockEntity.getBlockPos();
        // Camera offsets are measured from the block center after
        // Sable.HELPER.projectOutOfSubLevel, not from the raw block position.
        Vec3 posRaw = Sable.HELPER.projectOutOfSubLevel(blockEntity.getLevel(), blockPos.getCenter());
        LodestoneRenderTypeBuilder additive = LodestoneRenderTypes.ADDITIVE_TEXTURE.apply(LAMP);
        LodestoneRenderTypeBuilder beam_render = ADDITIVE_PARTICLE_TEXTURE.apply(BEAM);

        VFXBuilders.WorldVFXBuilder builder = new VFXBuilders.WorldVFXBuilder();

        Direction dir = blockEntity.getBlockState().getValue(Floodlight.FACING);
        Vector3f[] frontFace;
        // Quads are built as if the light faces up. The front face sits at y 0.876, just above
        // 0.875, and spans 0.25 to 0.75 on x; for horizontal facings, z narrows to
        // 0.28125–0.71875.
        if (dir == Direction.UP || dir == Direction.DOWN)  frontFace = new Vector3f[]{new Vector3f(0.25f, 0.876f, 0.75f), new Vector3f(0.75f, 0.876f, 0.75f), new Vector3f(0.75f, 0.876f, 0.25f), new Vector3f(0.25f, 0.876f, 0.25f)};
        else frontFace = new Vector3f[]{new Vector3f(0.25f, 0.876f, 0.71875f), new Vector3f(0.75f, 0.876f, 0.71875f), new Vector3f(0.75f, 0.876f, 0.28125f), new Vector3f(0.25f, 0.876f, 0.28125f)};
        // The beam is a plane at x 0.5, running from y 1 to 9 and z -2 to 3. Before rotation, that
        // makes it 8 long and 5 wide, starting at the block's top face.
        Vector3f[] beam = {new Vector3f(0.5f, 1.0f, -2.0f), new Vector3f(0.5f, 1.0f, 3.0f), new Vector3f(0.5f, 9.0f, 3.0f), new Vector3f(0.5f, 9.0f, -2.0f)};

        Vec3 camPosRaw = Minecraft.getInstance().getCameraEntity().getEyePosition(partialTick);
        Vector3f camPos = new Vector3f((float) camPosRaw.x, (float) camPosRaw.y, (float) camPosRaw.z);
        Vector3f pos = new Vector3f((float) posRaw.x, (float) posRaw.y, (float) posRaw.z);
        float offsetRot = 0.0f;
        float offsetX = camPos.x() - pos.x();
        float offsetY = camPos.y() - pos.y();
        float offsetZ = camPos.z() - pos.z();
        float faceRot;



        // Each case uses the two offset components that lie across the beam's axis. It adds
        // offsetRot·π to atan's -π/2..π/2 result to pick a half-turn from the camera's side.
        // Example: facing UP, with offsetX 1, offsetZ 1 and the camera at higher z, gives atan(1)
        // + 0.5π = 3π/4. A zero divisor with a nonzero numerator makes atan return ±π/2.
        switch (dir) {
            case UP -> {
                if (pos.z() < camPos.z()) offsetRot = .5f;
                else offsetRot = 1.5f;
                faceRot = (float) Math.atan(offsetX / offsetZ) + offsetRot * Mth.PI;
            }
            case DOWN -> {
                if (pos.x() < camPos.x()) offsetRot = 1f;
                faceRot = (float) Math.atan(offsetZ / offsetX) + offsetRot * Mth.PI;
            }
            case NORTH -> {
                if (pos.y() < camPos.y()) offsetRot = 1.5f;
                else offsetRot = .5f;
                faceRot =  (float) Math.atan(offsetX / offsetY) + offsetRot * Mth.PI;
            }
            case SOUTH -> {
                if (pos.x() < camPos.x()) offsetRot = 1f;
                faceRot = (float) Math.atan(offsetY / offsetX) + offsetRot * Mth.PI;
            }
            case EAST -> {
                if (pos.y() < camPos.y()) offsetRot = 1.5f;
                else offsetRot = .5f;
                faceRot = (float) Math.atan(offsetZ / offsetY) + offsetRot * Mth.PI;
            }
            default -> {
                if (pos.z() < camPos.z()) offsetRot = 1f;
                faceRot = (float) Math.atan(offsetY / offsetZ) + offsetRot * Mth.PI;
            }
        }
        
        // Front Quad
        stack.pushPose();
        // Rotating around the block center (0.5, 0.5, 0.5) turns the up-facing front quad onto the
        // real facing while keeping it inside the block.
        stack.rotateAround(dir.getRotation(),0.5f,0.5f,0.5f);
        builder.setRenderType(additive).setColor(ColorHelper.getColor(blockEntity.color.rgb()), 1f).renderQuad(stack, frontFace);        
        stack.popPose();

        // Beam Quad
        stack.pushPose();
        // rotateXYZ(0, faceRot, 0) is composed after the facing rotation, so it spins the beam
        // about the beam's own length axis, not about a world axis.
        stack.rotateAround(dir.getRotation().rotateXYZ(0, faceRot,0),0.5f,0.5f,0.5f);
        // The beam reuses the block color at alpha 0.1, far fainter than the front face at 1.0.
        builder.setRenderType(beam_render).setColor(ColorHelper.getColor(blockEntity.color.rgb()), .1f).renderQuad(stack, beam);
        stack.popPose();
    }
}
