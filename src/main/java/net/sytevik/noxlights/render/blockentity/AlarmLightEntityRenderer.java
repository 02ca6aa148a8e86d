/*
 * Draws an alarm light's glow with Lodestone's effect builders, rebuilding all geometry each frame
 * from the block entity's colour, facing and powered flag. A translucent cube in the block colour
 * is always drawn, nudged along the facing; when powered, an additive lit cube, a larger mirrored
 * halo and four faint beam quads spinning about the facing axis are added.
 */
package net.sytevik.noxlights.render.blockentity;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.sytevik.noxlights.block.AlarmLight;
import net.sytevik.noxlights.block.blockentity.AlarmLightEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import team.lodestar.lodestone.helpers.ColorHelper;
import team.lodestar.lodestone.registry.client.LodestoneRenderTypes;
import team.lodestar.lodestone.registry.client.LodestoneShaders;
import team.lodestar.lodestone.systems.rendering.StateShards;
import team.lodestar.lodestone.systems.rendering.VFXBuilders;
import team.lodestar.lodestone.systems.rendering.cube.CubeVertexData;
import team.lodestar.lodestone.systems.rendering.rendeertype.LodestoneRenderTypeBuilder;
import team.lodestar.lodestone.systems.rendering.rendeertype.RenderTypeProvider;
import team.lodestar.lodestone.systems.rendering.rendeertype.RenderTypeToken;
import team.lodestar.lodestone.systems.rendering.rendeertype.ShaderUniformHandler;

public class AlarmLightEntityRenderer implements BlockEntityRenderer<AlarmLightEntity> {

	public static final RenderTypeToken LAMP = RenderTypeToken.createToken(ResourceLocation.fromNamespaceAndPath("noxlights", "textures/block/alarm_light_glow.png"));
	public static final RenderTypeToken BEAM = RenderTypeToken.createToken(ResourceLocation.fromNamespaceAndPath("noxlights", "textures/vfx/light_beam.png"));
	/**
	 * Additive blending with culling off, so the beam quads can be seen from either side and only
	 * brighten what lies behind them.
	 */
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

	public AlarmLightEntityRenderer(BlockEntityRendererProvider.Context context) {
	}

	@Override
	public boolean shouldRenderOffScreen(AlarmLightEntity blockEntity) {
		// True so the beams, which reach four blocks past the block, keep drawing when the block's
		// own box is out of view.
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void render(AlarmLightEntity blockEntity, float partialTick, PoseStack ps, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		BlockPos blockPos = blockEntity.getBlockPos();
		Color color = ColorHelper.getColor(blockEntity.color.rgb());
		// Uses ticks plus the partial tick so the spin moves smoothly between ticks; dividing by 8
		// gives one turn per 16π, about 50 ticks. The negation reverses the direction and the π/2
		// term shifts the phase, e.g. at game time 0 the angle is π/2.
		float spin = (blockEntity.getLevel().getGameTime() + partialTick) / 8f;
		spin = -spin + Mth.PI / 2f;
		LodestoneRenderTypeBuilder on = LodestoneRenderTypes.ADDITIVE_TEXTURE.apply(LAMP);
		LodestoneRenderTypeBuilder off = LodestoneRenderTypes.TRANSPARENT_TEXTURE.apply(LAMP);
		LodestoneRenderTypeBuilder beam_render = ADDITIVE_PARTICLE_TEXTURE.apply(BEAM);
		VFXBuilders.WorldVFXBuilder builder = new VFXBuilders.WorldVFXBuilder();

		Direction dir = blockEntity.getBlockState().getValue(AlarmLight.FACING);

		List<Direction> directions = new ArrayList<>();
		List<Direction> invertedDirections = new ArrayList<>();
		// UP and DOWN are swapped first, so NORTH yields SOUTH and NORTH, while UP yields UP and
		// DOWN. Both lists end up holding all six directions, in different orders.
		for (Direction direction : Direction.values()) {
			var usedDirection = direction;
			if (usedDirection.getAxis().isVertical())
				usedDirection = usedDirection.getOpposite();
			directions.add(usedDirection.getOpposite());
			invertedDirections.add(usedDirection);
		}

		CubeVertexData cube = CubeVertexData.makeCubePositions(0.5f, 10f / 16f);

		// Quads in the plane z = 0.5, 2.5 blocks tall; beam spans x = 1 to 5 and beamReverse x = 0
		// to -4, so each starts at a block face and reaches four blocks out.
		Vector3f[] beam =
				{
						new Vector3f(1, -0.75f, 0.5f),
						new Vector3f(1, 1.75f, 0.5f),
						new Vector3f(5f, 1.75f, 0.5f),
						new Vector3f(5f, -0.75f, 0.5f)
				};
		Vector3f[] beamReverse =
				{
						new Vector3f(0, -0.75f, 0.5f),
						new Vector3f(0, 1.75f, 0.5f),
						new Vector3f(-4f, 1.75f, 0.5f),
						new Vector3f(-4f, -0.75f, 0.5f)
				};

		ps.pushPose();
		ps.translate(0.5f, 0.5f, 0.5f);
		// Shifts the centre 1/16 block along the facing, e.g. facing UP steps (0, 1, 0) gives
		// 0.0625 up; the rotation then turns the cube about that shifted centre.
		ps.translate(dir.step().x() * 1f / 16f, dir.step().y() * 1f / 16f, dir.step().z() * 1f / 16f);
		ps.rotateAround(dir.getRotation(), 0, 0, 0);
		builder.setRenderType(off)
				.setColor(color, 0.6f)
				.setLightLevel(blockPos)
				.renderCubeSides(ps, cube.scale(0.99f), directions);
		ps.popPose();

		if (blockEntity.getBlockState().getValue(AlarmLight.POWERED)) {
			ps.pushPose();
			ps.translate(0.5f, 0.5f, 0.5f);
			ps.translate(dir.step().x() * 1f / 16f, dir.step().y() * 1f / 16f, dir.step().z() * 1f / 16f);
			ps.rotateAround(dir.getRotation(), 0, 0, 0);
			builder.setRenderType(on)
					.setColor(color, 0.8f)
					.setLight(250)
					.renderCubeSides(ps, cube, directions);
			// The negative scale mirrors every vertex through the shifted centre and makes the
			// cube 1.1 times larger, so each face lands on the opposite side, hence the
			// invertedDirections list.
			builder.setRenderType(on)
					.setColor(color, 0.6f)
					.setLight(250)
					.renderCubeSides(ps, cube.scale(-1.1f), invertedDirections);
			ps.popPose();

			ps.pushPose();
			// Turns about the block centre by the facing, then by the spin about the facing's
			// local Y axis; there is no translation here, so the quads stay in block-local
			// coordinates.
			ps.rotateAround(dir.getRotation().rotateXYZ(0, spin, 0), 0.5F, 0.5F, 0.5F);
			builder.setRenderType(beam_render)
					.setColor(color, 0.02f)
					.renderQuad(ps, beam);

			builder.setRenderType(beam_render)
					.setColor(color, 0.02f)
					.renderQuad(ps, beamReverse);

			// A further 90° about X around the centre moves the z = 0.5 plane to y = 0.5, so the
			// second pair crosses the first and the beam keeps width when seen edge-on.
			ps.rotateAround(new Quaternionf().rotateX(Mth.HALF_PI), 0.5F, 0.5F, 0.5F);

			builder.setRenderType(beam_render)
					.setColor(color, 0.02f)
					.renderQuad(ps, beam);

			builder.setRenderType(beam_render)
					.setColor(color, 0.02f)
					.renderQuad(ps, beamReverse);
			ps.popPose();
		}
	}
}
