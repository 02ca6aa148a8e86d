/*
 * Draws a twinkling smoke effect over the wall-of-fog item's icon wherever the item is rendered on
 * screen. The color comes from the stack's dye component, or a fixed default when there is none.
 * Each call of spawnLateParticles places two smoke particles whose size and spin drift with game
 * time.
 */
package net.sytevik.noxlights.item;

import java.awt.Color;

import net.sytevik.noxlights.NoxLights;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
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
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleDataBuilder;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

public class WallofFogItem extends BlockItem implements ParticleEmitterHandler.ItemParticleSupplier {
    /**
     * Default color for stacks without a dye component; the true flag is the component's
     * show-in-tooltip setting.
     */
    public static final DyedItemColor PRIMARY_COLOR = new DyedItemColor(16580606, true);

    public WallofFogItem(Block blockIn, Item.Properties properties) {
        super(blockIn, properties);
    }

    /**
     * Returns the dye component's RGB if the stack has one, otherwise the default, so an undyed
     * stack still gets a color.
     */
    public static int getDyedColor(ItemStack stack) {
        if (stack.has(DataComponents.DYED_COLOR)) {
            return stack.get(DataComponents.DYED_COLOR).rgb();
        }
        return PRIMARY_COLOR.rgb();
    }

    @Override
    public void spawnLateParticles(ScreenParticleHolder target, Level level, float partialTick, ItemStack stack, float x, float y) {
        Color color = new Color(getDyedColor(stack));
        // Adding partialTick makes time advance smoothly between ticks, so at tick 100 with
        // partialTick 0.5 time is 100.5 and the sine-driven sizes don't jump once per tick.
        float time = level.getGameTime() + partialTick;
        // This binds as (0.025 * time) % 6.28, which keeps the offset within one turn; at time 100
        // it is 2.5.
        SpinParticleDataBuilder spinDataBuilder = SpinParticleData.create(0, 0.25f).setSpinOffset(0.025f * time % 6.28f).setEasing(Easing.EXPO_IN_OUT);

        // The first particle's size swings between 0.475 and 0.725, and it lands within (-6, 6] of
        // the stack on each axis. The second reuses the builder, so its transparency and lifetime
        // carry over while scale, color and spin are replaced. Its size is 0.275 to 0.525, its
        // spread is (-8, 8], and at time 100 its spin offset is 0.85 - 1.0 = -0.15.
        ScreenParticleBuilder.create(LodestoneScreenParticleTypes.SMOKE, target)
                .setTransparencyData(GenericParticleData.create(0.045f, 0).setEasing(Easing.QUINTIC_IN).build())
                .setScaleData(GenericParticleData.create((float)(0.6f + Math.sin(time * 0.1f) * 0.125f), 0).build())
                .setColorData(ColorParticleData.create(color, color.brighter()).build())
                .setLifetime(80)
                .setRandomOffset(5)
                .setSpinData(spinDataBuilder.build())
                .spawnOnStack(
                        6 - NoxLights.RANDOM.nextDouble() * 12,
                        6 - NoxLights.RANDOM.nextDouble() * 12
                )

                .setScaleData(GenericParticleData.create((float)(0.4f - Math.sin(time * 0.075f) * 0.125f), 0).build())
                .setColorData(ColorParticleData.create(color.darker(), color).build())
                .setRandomOffset(5)
                .setSpinData(spinDataBuilder.setSpinOffset(0.85f - 0.01f * time % 6.28f).build())
                .spawnOnStack(
                        8 - NoxLights.RANDOM.nextDouble() * 16,
                        8 - NoxLights.RANDOM.nextDouble() * 16
                );
    }


}
