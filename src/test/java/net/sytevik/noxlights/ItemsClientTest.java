/*
 * Starts a client and checks three client-side behaviours. The colour handler of each of the seven
 * dyeable items returns the dye or a fixed default. Drawing a glow block item in a screen yields
 * two Lodestone star particles. The mod's creative tab has the expected title and lists its ten
 * items in order.
 */
package net.sytevik.noxlights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.sytevik.noxlights.registry.common.NoxLightsItems;
import net.sytevik.noxlights.registry.common.NoxLightsTabs;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import team.lodestar.lodestone.registry.common.particle.LodestoneScreenParticleTypes;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

class ItemsClientTest {
    @TempDir
    Path gameDir;

    @Test
    void dyeableItemsTintGlowBlocksSparkleInScreensAndTheTabListsItsItems() {
        Minecraft minecraft = Main.start(gameDir);
        List<Item> dyeable = List.of(NoxLightsItems.GLOW_BLOCK_ITEM.get(), NoxLightsItems.WALL_OF_GLITTER_ITEM.get(), NoxLightsItems.WALL_OF_FOG_ITEM.get(),
                NoxLightsItems.COLORED_LANTERN_ITEM.get(), NoxLightsItems.COLORED_FLOODLIGHT_ITEM.get(), NoxLightsItems.ALARM_LIGHT_ITEM.get(),
                NoxLightsItems.LIGHTHOUSE_LAMP_ITEM.get());
        for (Item item : dyeable) {
            ItemStack dyed = new ItemStack(item);
            dyed.set(DataComponents.DYED_COLOR, new DyedItemColor(0x123456, true));
            // Colour index 0 gives the dyed rgb when DYED_COLOR is set, and 16580606 for an undyed
            // stack.
            assertEquals(0x123456, minecraft.getItemColors().getColor(dyed, 0));
            assertEquals(16580606, minecraft.getItemColors().getColor(new ItemStack(item), 0));
        }

        // The holder returned for this one draw at 8, 8 must contain exactly two particles, all of
        // Lodestone's STAR screen type.
        ScreenParticleHolder particles = minecraft.renderItemInScreen(new ItemStack(NoxLightsItems.GLOW_BLOCK_ITEM.get()), 8, 8);
        assertEquals(2, particles.particles.size());
        assertTrue(particles.particles.stream().allMatch(p -> p.type() == LodestoneScreenParticleTypes.STAR));

        assertEquals("NoxLights", NoxLightsTabs.NOXLIGHTS_TAB.get().getDisplayName().getString());
        // This is the tab's own order, which differs from the item registry order checked in
        // LoadTest, where the flashlights come last.
        assertEquals(List.of(NoxLightsItems.FLASHLIGHT.get(), NoxLightsItems.INDUSTRIAL_FLASHLIGHT.get(), NoxLightsItems.FLOODLIGHT_ITEM.get(),
                NoxLightsItems.COLORED_FLOODLIGHT_ITEM.get(), NoxLightsItems.ALARM_LIGHT_ITEM.get(), NoxLightsItems.GLOW_BLOCK_ITEM.get(),
                NoxLightsItems.COLORED_LANTERN_ITEM.get(), NoxLightsItems.WALL_OF_GLITTER_ITEM.get(), NoxLightsItems.WALL_OF_FOG_ITEM.get(),
                NoxLightsItems.LIGHTHOUSE_LAMP_ITEM.get()), minecraft.listTab(NoxLightsTabs.NOXLIGHTS_TAB.get()).stream().map(ItemStack::getItem).toList());
    }
}
