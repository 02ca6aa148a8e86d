/*
 * Block item for the coloured floodlight that resolves its stack colour and draws animated screen
 * particles over the stack. getDyedColor yields the stack's DYED_COLOR or the PRIMARY_COLOR
 * default. spawnLateParticles, called through Lodestone's ParticleEmitterHandler, turns that
 * colour into two layered wisp particles whose size and spin follow game time.
 */
package net.sytevik.noxlights.item;

import java.awt.Color;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import team.lodestar.lodestone.handlers.screenparticle.ParticleEmitterHandler;
import team.lodestar.lodestone.registry.common.particle.LodestoneScreenParticleTypes;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.particle.builder.ScreenParticleBuilder;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

public class ColoredFloodlightItem extends BlockItem implements ParticleEmitterHandler.ItemParticleSupplier {
    public static final DyedItemColor PRIMARY_COLOR = new DyedItemColor(16580606, true);

    public ColoredFloodlightItem(Block blockIn, Properties builderIn) {
        super(blockIn, builderIn);
    }

    /**
     * Returns packed RGB. has is checked before get so an undyed stack falls back to PRIMARY_COLOR
     * instead of reading a null component.
     */
    public static int getDyedColor(ItemStack itemStack) {
        if (itemStack.has(DataComponents.DYED_COLOR)) {
            return itemStack.get(DataComponents.DYED_COLOR).rgb();
        } else {
            return PRIMARY_COLOR.rgb();
        }
    }

    @Override
    public void spawnLateParticles(ScreenParticleHolder target, Level level, float partialTicks, ItemStack stack, float x, float y) {
        var color = new Color(getDyedColor(stack));
        // Adding partialTicks to the game time gives a value between ticks, so the sine waves and
        // spin offsets below change every frame rather than in whole-tick steps.
        var time = (float) level.getGameTime() + partialTicks;
        // The spin offset grows by 0.025 per tick and wraps back below 6.28. The same builder is
        // reused for the second layer with a new offset.
        var spinDataBuilder = SpinParticleData.create(0, 1).setSpinOffset((time * 0.025f) % 6.28f).setEasing(Easing.EXPO_IN_OUT);
        // One builder spawns twice at offset (2.75, 0.75). The first wisp's scale swings around
        // 0.7 by ±0.125, and its colour goes from the dye to a brighter shade. Then scale, colour
        // and spin are replaced for a second wisp that sits around 0.5, goes from darker to base
        // colour, and has an offset counting down from 0.785. Transparency, lifetime and random
        // offset carry over. At time 0 the two scales are 0.7 and 0.5.
        ScreenParticleBuilder.create(LodestoneScreenParticleTypes.WISP, target)
                .setTransparencyData(GenericParticleData.create(0.06f, 0).setEasing(Easing.QUINTIC_IN).build())
                .setScaleData(GenericParticleData.create((float) (0.7f + Math.sin(time * 0.1f) * 0.125f), 0).build())
                .setColorData(ColorParticleData.create(color, color.brighter()).build())
                .setLifetime(7)
                .setRandomOffset(0.05f)
                .setSpinData(spinDataBuilder.build())
                .spawnOnStack(2.75, 0.75)
                .setScaleData(GenericParticleData.create((float) (0.5f - Math.sin(time * 0.075f) * 0.125f), 0).build())
                .setColorData(ColorParticleData.create(color.darker(), color).build())
                .setSpinData(spinDataBuilder.setSpinOffset(0.785f - (((0.01f * time)) % 6.28f)).build())
                .spawnOnStack(2.75, 0.75);
    }
}
