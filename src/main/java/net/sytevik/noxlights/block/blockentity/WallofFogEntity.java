/*
 * Keeps a dyed colour for a fog block, carried as the DYED_COLOR component and the "color" NBT
 * key, and uses it to spawn client-side particles. Each client tick it reads the block state.
 * Unless FLAT is set, it releases one large, faint, slowly spinning fog particle every 10 game
 * ticks, with scale, spin and spread following SIZE. While the local player holds this block's
 * item, it adds a twinkle marker every 4 ticks. On game times divisible by 20, both particles
 * spawn in the same tick.
 */
package net.sytevik.noxlights.block.blockentity;

import dev.ryanhcode.sable.Sable;

import java.awt.Color;

import net.sytevik.noxlights.block.WallofFog;
import net.sytevik.noxlights.item.WallofFogItem;
import net.sytevik.noxlights.registry.common.NoxLightsBlockEntities;
import net.sytevik.noxlights.registry.common.NoxLightsParticles;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import team.lodestar.lodestone.handlers.LodestoneRenderHandler;
import team.lodestar.lodestone.helpers.RandomHelper;
import team.lodestar.lodestone.registry.common.particle.LodestoneParticleTypes;
import team.lodestar.lodestone.systems.blockentity.LodestoneBlockEntity;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.particle.builder.WorldParticleBuilder;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;
import team.lodestar.lodestone.systems.particle.render_types.LodestoneWorldParticleRenderType;

public class WallofFogEntity extends LodestoneBlockEntity {

    /**
     * Defaults to WallofFogItem.PRIMARY_COLOR; loadAdditional uses the same fallback.
     */
    public DyedItemColor color = WallofFogItem.PRIMARY_COLOR;

    public WallofFogEntity(BlockEntityType<? extends WallofFogEntity> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public WallofFogEntity(BlockPos pos, BlockState state) {
        this(NoxLightsBlockEntities.WALL_OF_FOG_ENTITY.get(), pos, state);
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        components.set(DataComponents.DYED_COLOR, this.color);
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // An absent DYED_COLOR leaves the colour unchanged.
        this.color = componentInput.getOrDefault(DataComponents.DYED_COLOR, this.color);
    }

    @Override
    public void removeComponentsFromTag(CompoundTag tag) {
        // Removed because the colour is already carried by the DYED_COLOR component.
        tag.remove("color");
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Missing or unparsable data resolves to WallofFogItem.PRIMARY_COLOR.
        this.color = DyedItemColor.CODEC.parse(NbtOps.INSTANCE, tag.get("color")).result().orElse(WallofFogItem.PRIMARY_COLOR);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Skipped when the colour is null; getOrThrow throws on an encoding error.
        if (this.color != null) tag.put("color", DyedItemColor.CODEC.encodeStart(NbtOps.INSTANCE, color).getOrThrow());
        super.saveAdditional(tag, registries);
    }

    public void clientTick(Level level) {
        if (this.color != null && level.getBlockEntity(worldPosition) != null && this.level != null && !this.isRemoved()) {
            RandomSource random = level.random;
            Color start = new Color(this.color.rgb());
            Color end = new Color(this.color.rgb());
            // Both particle kinds spawn from this one point: the block centre passed through
            // Sable.HELPER.projectOutOfSubLevel.
            Vec3 pos = Sable.HELPER.projectOutOfSubLevel(getLevel(), worldPosition.getCenter());
            // FLAT blocks emit no fog; other blocks emit at game times 0, 10, 20 and so on.
            if (!getBlockState().getValue(WallofFog.FLAT) && (level.getGameTime() % 10 == 0)) {
                float size = (getBlockState().getValue(WallofFog.SIZE));
                ColorParticleData partColor = ColorParticleData.create(new Color(this.color.rgb())).build();
                int lifeTime = RandomHelper.randomBetween(random, 300, 600);
                // Scale grows with SIZE: for SIZE 4 it is picked between 3.0 and 4.2 and eases up
                // by 0.2 over a lifetime of 300 to 600 ticks.
                float scale = RandomHelper.randomBetween(random, 1f + 0.5f * size, 1f + 0.8f * size);
                // Alpha peaks at only 0.01. Spin speed (17 - size) * 0.001 gives 0.013 for SIZE 4,
                // so larger fog turns more slowly. The spawn point is jittered by size * 0.5,
                // which is 2.0 blocks for SIZE 4.
                WorldParticleBuilder.create(NoxLightsParticles.FOG_PARTICLE.get())
                        .setTransparencyData(GenericParticleData.create(0, 0.01f, 0).setEasing(Easing.SINE_IN_OUT).build())
                        .setScaleData(GenericParticleData.create(scale, scale + 0.2f).setEasing(Easing.SINE_IN).build())
                        .setSpinData(SpinParticleData.createRandomDirection(random, 0, (17 - size) * 0.001f))
                        .setRenderType(LodestoneWorldParticleRenderType.TRANSPARENT.withDepthFade())
                        .setLifetime(lifeTime)
                        .setColorData(partColor)
                        .enableNoClip()
                        .setRandomOffset(size * 0.5f)
                        .spawn(level, pos.x, pos.y, pos.z);
        }
            // Independent of FLAT, and uses the same twinkle settings as GlowBlockEntity: lifetime
            // 10 to 30 ticks, scale shrinking from 0.25–0.35 to 0, alpha 0 to 0.6 to 0.
            if (Minecraft.getInstance().player.isHolding(getBlockState().getBlock().asItem()) && (level.getGameTime() % 4 == 0)) {
                ColorParticleData color = ColorParticleData.create(start, end).setCoefficient(0.6f).setEasing(Easing.SINE_IN_OUT).build();
                int lifeTime = RandomHelper.randomBetween(random, 10, 30);
                float scale = RandomHelper.randomBetween(random, 0.25f, 0.35f);
                WorldParticleBuilder.create(LodestoneParticleTypes.TWINKLE_PARTICLE)
                        .setTransparencyData(GenericParticleData.create(0, 0.60f, 0).setEasing(Easing.SINE_IN_OUT, Easing.SINE_IN_OUT).build())
                        .setScaleData(GenericParticleData.create(scale, 0).setEasing(Easing.SINE_IN).build())
                        .setRenderTarget(LodestoneRenderHandler.LATE_DEFERRED_RENDER)
                        .setLifetime(lifeTime)
                        .setColorData(color)
                        .enableNoClip()
                        .spawn(level, pos.x, pos.y, pos.z);
            }
        }
    }
}
