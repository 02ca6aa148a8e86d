/*
 * A block entity holding a lantern's dye colour, which moves between item and block through
 * DYED_COLOR and is saved to NBT under "color". On the client, clientTick registers the lantern
 * with ColoredLanternLights on every call and, on game times divisible by 30, also spawns one star
 * particle in that colour that fades in and out near the lantern's centre.
 */
package net.sytevik.noxlights.block.blockentity;

import dev.ryanhcode.sable.Sable;

import java.awt.Color;

import net.sytevik.noxlights.item.ColoredLanternItem;
import net.sytevik.noxlights.registry.common.NoxLightsBlockEntities;
import net.sytevik.noxlights.render.lights.ColoredLanternLights;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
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

public class ColoredLanternEntity extends LodestoneBlockEntity {
    /**
     * Default colour and load fallback; the item component and saved NBT both replace it.
     */
    public DyedItemColor color = ColoredLanternItem.PRIMARY_COLOR;

    public ColoredLanternEntity(BlockEntityType<? extends ColoredLanternEntity> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }


    public ColoredLanternEntity(BlockPos pos, BlockState state) {
        this(NoxLightsBlockEntities.COLORED_LANTERN_ENTITY.get(), pos, state);
    }


    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        components.set(DataComponents.DYED_COLOR, this.color);
    }

    @Override
    protected void applyImplicitComponents(BlockEntity.DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // Keeps the current colour when the placed item carries no DYED_COLOR.
        this.color = componentInput.getOrDefault(DataComponents.DYED_COLOR, this.color);
    }

    public void removeComponentsFromTag(CompoundTag tag) {
        // Drops the NBT copy of the colour, since the component already carries it.
        tag.remove("color");
    }

    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Falls back to the primary colour when the "color" tag is missing or fails to decode.
        this.color = DyedItemColor.CODEC.parse(NbtOps.INSTANCE, tag.get("color")).result().orElse(ColoredLanternItem.PRIMARY_COLOR);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        if (this.color != null) {
            // A null colour writes nothing; an encoding failure throws through getOrThrow.
            tag.put("color", DyedItemColor.CODEC.encodeStart(NbtOps.INSTANCE, this.color).getOrThrow());
        }

        super.saveAdditional(tag, registries);
    }

    public void clientTick(Level level) {
        if (this.color != null && level.getBlockEntity(worldPosition) != null && this.level != null && !this.isRemoved()) {
            // Re-fetches the entity at worldPosition and casts it, so that position must hold a
            // ColoredLanternEntity.
            ColoredLanternLights.addLight(((ColoredLanternEntity) level.getBlockEntity(worldPosition)));
            RandomSource random = level.random;
            // start and end are the same colour, and new Color(int) gives full alpha, so the
            // particle's tint stays constant over its life.
            Color start = new Color(this.color.rgb());
            Color end = new Color(this.color.rgb());
            // The block centre is passed through Sable's helper for this level, and the particle
            // later spawns 0.125 below the resulting point.
            Vec3 pos = Sable.HELPER.projectOutOfSubLevel(this.getLevel(), this.worldPosition.getCenter());
            // Spawn a star particle every 30 game ticks
            if(level.getGameTime() % 30 == 0){
                ColorParticleData color = ColorParticleData.create(start, end).setCoefficient(0.6f).setEasing(Easing.SINE_IN_OUT).build();
                // Lifetime of 40 to 80 ticks and scale of 0.9 to 1.4 are drawn from the level's
                // random only on spawn ticks.
                int lifeTime = RandomHelper.randomBetween(random, 40, 80);
                float scale = RandomHelper.randomBetween(random, 0.9f, 1.4f);
                WorldParticleBuilder.create(LodestoneParticleTypes.STAR_PARTICLE)
                        .setTransparencyData(GenericParticleData.create(0f, 0.3f, 0f).setEasing(Easing.SINE_IN_OUT, Easing.SINE_IN_OUT).build())
                        .setScaleData(GenericParticleData.create(0, scale).setEasing(Easing.SINE_IN).build())
                        .setRenderTarget(LodestoneRenderHandler.LATE_DEFERRED_RENDER)
                        .setSpinData(SpinParticleData.create(-0.01f, 0.01f).setSpinOffset(0.025f * (level.getGameTime()) % 6.28f).setEasing(Easing.EXPO_IN_OUT))
                        .setLifetime(lifeTime)
                        .setColorData(color)
                        .enableNoClip()
                        .spawn(level, pos.x, pos.y - 0.125, pos.z);
            }
        }
    }
}
