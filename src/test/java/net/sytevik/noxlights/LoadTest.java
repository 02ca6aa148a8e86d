/*
 * Checks that starting the game registers every part of the mod. The first test compares, in
 * order, the noxlights keys in the block, item, block entity type, creative tab, data component
 * and particle registries. It also checks the flashlight capacity read with no config file and
 * which items report energy. The second test covers the client side: block entity renderers, the
 * fog particle's sprite and provider, item colour handlers, the config screen factory, the Veil
 * render-stage listener, and that none of the mod's resources is missing.
 */
package net.sytevik.noxlights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import foundry.veil.platform.VeilEventPlatform;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.sytevik.noxlights.registry.common.NoxLightsBlockEntities;
import net.sytevik.noxlights.registry.common.NoxLightsBlocks;
import net.sytevik.noxlights.registry.common.NoxLightsItems;
import net.sytevik.noxlights.registry.common.NoxLightsParticles;
import net.sytevik.noxlights.util.NoxLightsEnergy;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest {
    @TempDir
    Path gameDir;

    private static List<String> names(Registry<?> registry) {
        // Keeps only keys in the noxlights namespace, as "namespace:path" strings in the order
        // keySet gives, so each assertion checks both which entries exist and their order.
        return registry.keySet().stream().filter(k -> k.getNamespace().equals("noxlights")).map(Object::toString).toList();
    }

    @Test
    void loadingRegistersEveryPartOfTheMod() {
        Main.start(gameDir);
        // Eight blocks. The two flashlights are items with no block, so they appear only in the
        // item list.
        assertEquals(List.of("noxlights:glow_block", "noxlights:wall_of_glitter", "noxlights:wall_of_fog", "noxlights:colored_lantern",
                "noxlights:floodlight", "noxlights:colored_floodlight", "noxlights:alarm_light", "noxlights:lighthouse_lamp"), names(BuiltInRegistries.BLOCK));
        assertEquals(List.of("noxlights:glow_block", "noxlights:wall_of_glitter", "noxlights:wall_of_fog", "noxlights:colored_lantern",
                "noxlights:alarm_light", "noxlights:lighthouse_lamp", "noxlights:floodlight", "noxlights:colored_floodlight",
                "noxlights:flashlight", "noxlights:industrial_flashlight"), names(BuiltInRegistries.ITEM));
        // Nine block entity types for eight blocks, because glow_block_entity and
        // new_glow_block_entity are both registered.
        assertEquals(List.of("noxlights:glow_block_entity", "noxlights:new_glow_block_entity", "noxlights:wall_of_glitter_entity",
                "noxlights:wall_of_fog_entity", "noxlights:colored_lantern_entity", "noxlights:floodlight_entity",
                "noxlights:colored_floodlight_entity", "noxlights:alarm_light_entity", "noxlights:lighthouse_entity"), names(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        // getBlocks found the blocks already bound: each type is valid for its block's states
        assertTrue(NoxLightsBlockEntities.GLOW_BLOCK_ENTITY.get().isValid(NoxLightsBlocks.GLOW_BLOCK.get().defaultBlockState()));
        assertTrue(NoxLightsBlockEntities.LIGHTHOUSE_ENTITY.get().isValid(NoxLightsBlocks.LIGHTHOUSE_LAMP.get().defaultBlockState()));
        assertEquals(List.of("noxlights:noxlights_tab"), names(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(List.of("noxlights:flashlight_energy"), names(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(List.of("noxlights:fog"), names(BuiltInRegistries.PARTICLE_TYPE));
        // This test writes no config file, so 10000 is the capacity read from the fresh directory.
        assertEquals(10000, Config.FLASHLIGHT_CAPACITY.getAsInt());
        // the energy capability answers for the industrial flashlight only
        assertEquals(10000, NoxLightsEnergy.getEnergyStorage(new ItemStack(NoxLightsItems.INDUSTRIAL_FLASHLIGHT.get())).getMaxEnergyStored());
        // The plain flashlight still gets a storage object, and that object reports a capacity of
        // 0.
        assertEquals(0, NoxLightsEnergy.getEnergyStorage(new ItemStack(NoxLightsItems.FLASHLIGHT.get())).getMaxEnergyStored());
    }

    @Test
    void theClientStartRegistersRenderersParticlesColoursScreenAndVeilHook() {
        Minecraft minecraft = Main.start(gameDir);
        // The whole provider map holds seven entries, fewer than the nine block entity types
        // registered above.
        assertEquals(7, BlockEntityRenderers.PROVIDERS.size());
        assertEquals(1, minecraft.particleEngine.spriteSets.get(NoxLightsParticles.FOG_PARTICLE.get()).sprites().size());
        assertTrue(minecraft.particleEngine.providers.containsKey(NoxLightsParticles.FOG_PARTICLE.get()));
        ItemColors colors = minecraft.getItemColors();
        // Seven colour handlers, matching the seven dyeable items checked in ItemsClientTest.
        assertEquals(7, colors.colors.size());
        ModContainer container = ModLoader.getContainer(NoxLights.MODID);
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        // The factory is given a null parent screen and must still return a ConfigurationScreen.
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(container, null));
        assertEquals(1, VeilEventPlatform.INSTANCE.renderLevelStageListeners().size());
        // An empty list means the check found none of the mod's resources missing.
        assertEquals(List.of(), Main.missingResources(NoxLights.MODID));
    }
}
