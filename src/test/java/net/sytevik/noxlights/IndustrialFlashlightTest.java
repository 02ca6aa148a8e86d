/*
 * Checks the industrial flashlight's energy cycle with a capacity of 500, set by a config file
 * written before any game start. Using the item turns it on, and each tick while it is on drains
 * one unit. The durability bar shows the charge and turns from green to red, and the area light's
 * range shrinks at low charge and again under Darkness. Energy is forced by setting the
 * FLASHLIGHT_ENERGY component directly, and the energy storage then reports that value, so both
 * read the same number. A second test checks that in creative the component reads
 * Integer.MAX_VALUE and the light stays on.
 */
package net.sytevik.noxlights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.light.data.AreaLightData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.sytevik.noxlights.item.IndustrialFlashlightItem;
import net.sytevik.noxlights.registry.common.NoxLightsComponents;
import net.sytevik.noxlights.registry.common.NoxLightsItems;
import net.sytevik.noxlights.util.NoxLightsEnergy;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IndustrialFlashlightTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void configureCapacity() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/noxlights-common.toml"), "flashlightCapacity = 500\n");
    }

    private static boolean enabled(ItemStack stack) {
        // Reads the enabled flag from the stack's custom data; copyTag works on a copy, so this
        // only reads.
        return stack.get(DataComponents.CUSTOM_DATA).copyTag().getBoolean("enabled");
    }

    private static float range(int light) {
        // The index follows the renderer's list order; the cast assumes an area light at that
        // index.
        return ((AreaLightData) VeilRenderSystem.renderer().getLightRenderer().getLights().get(light)).getDistance();
    }

    @Test
    void itRunsOnConfiguredEnergyDrainsWhileOnAndTurnsOffWhenEmpty() {
        Minecraft minecraft = Main.start(gameDir);
        ItemStack stack = new ItemStack(NoxLightsItems.INDUSTRIAL_FLASHLIGHT.get());
        IndustrialFlashlightItem item = (IndustrialFlashlightItem) stack.getItem();
        IEnergyStorage energy = NoxLightsEnergy.getEnergyStorage(stack);
        assertEquals(500, energy.getMaxEnergyStored());
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, stack);

        minecraft.useItem(InteractionHand.MAIN_HAND);
        assertTrue(enabled(stack));
        // Turning on spends no energy, and a full charge hides the bar.
        assertEquals(500, energy.getEnergyStored());
        assertFalse(item.isBarVisible(stack));
        minecraft.tick();
        minecraft.tick();
        // Two ticks take 500 to 498, one unit each.
        assertEquals(498, energy.getEnergyStored());
        assertTrue(item.isBarVisible(stack));
        // 498 of 500 over a 13-pixel bar is 12.95, which comes to 13 here.
        assertEquals(13, item.getBarWidth(stack));
        // Shifting right by 8 and masking with 0xFF gives green, and by 16 gives red, so green
        // must be the larger channel.
        assertTrue((item.getBarColor(stack) >> 8 & 0xFF) > (item.getBarColor(stack) >> 16 & 0xFF), "green when full");
        minecraft.renderFrame(0);
        assertEquals(128f, range(0));

        // Writing the component changes what the storage reports, as the 30 after one more tick
        // shows.
        stack.set(NoxLightsComponents.FLASHLIGHT_ENERGY, 31);
        minecraft.tick();
        assertEquals(30, energy.getEnergyStored());
        // 30 of 500 is 0.78 of a 13-pixel bar, shown as width 1.
        assertEquals(1, item.getBarWidth(stack));
        assertTrue((item.getBarColor(stack) >> 16 & 0xFF) > (item.getBarColor(stack) >> 8 & 0xFF), "red when low");
        minecraft.renderFrame(0);
        // At 30 energy the range halves, from 128 to 64.
        assertEquals(64f, range(0));
        minecraft.player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200));
        minecraft.renderFrame(0);
        // Darkness halves it again to 32. Index 2 shows the same range, so the renderer holds at
        // least three lights here and that one is cut too.
        assertEquals(32f, range(0));
        assertEquals(32f, range(2));

        stack.set(NoxLightsComponents.FLASHLIGHT_ENERGY, 1);
        minecraft.tick();
        // Draining the last unit also turns the flashlight off within that tick.
        assertEquals(0, energy.getEnergyStored());
        assertFalse(enabled(stack));
        // Using it again at zero energy leaves it off.
        minecraft.useItem(InteractionHand.MAIN_HAND);
        assertFalse(enabled(stack));
    }

    @Test
    void inCreativeItKeepsItsUncappedEnergyComponentAndStillLights() {
        Minecraft minecraft = Main.start(gameDir);
        minecraft.player.setCreative(true);
        ItemStack stack = new ItemStack(NoxLightsItems.INDUSTRIAL_FLASHLIGHT.get());
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        minecraft.useItem(InteractionHand.MAIN_HAND);
        assertTrue(enabled(stack));
        minecraft.tick();
        // After a tick in creative the component reads Integer.MAX_VALUE, above any configured
        // capacity, and the flashlight is still on.
        assertEquals(Integer.MAX_VALUE, stack.get(NoxLightsComponents.FLASHLIGHT_ENERGY));
        assertTrue(enabled(stack));
    }
}
