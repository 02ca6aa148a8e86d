/*
 * Checks the colored lantern in a started client. Once placed, it must give five lights in its dye
 * colour, exactly two star particles, and Lodestone quads carrying its texture and colour. Held in
 * the off hand, it gives three lights that disappear once the hand is emptied.
 */
package net.sytevik.noxlights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.light.data.LightData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.sytevik.noxlights.registry.common.NoxLightsItems;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import team.lodestar.lodestone.handlers.LodestoneRenderHandler;
import team.lodestar.lodestone.registry.common.particle.LodestoneParticleTypes;

class ColoredLanternTest {
    @TempDir
    Path gameDir;

    /**
     * The dye colour goes in the DYED_COLOR component; the assertions expect that colour back in
     * the lights and quads.
     */
    private static ItemStack dyedLantern(int rgb) {
        ItemStack stack = new ItemStack(NoxLightsItems.COLORED_LANTERN_ITEM.get());
        stack.set(DataComponents.DYED_COLOR, new DyedItemColor(rgb, true));
        return stack;
    }

    private static List<LightData> lights() {
        return VeilRenderSystem.renderer().getLightRenderer().getLights();
    }

    @Test
    void aPlacedLanternHasFiveLightsStarsAndGlowCubes() {
        Minecraft minecraft = Main.start(gameDir);
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, dyedLantern(0xFF8800));
        BlockPos pos = new BlockPos(1, 1, 1);
        minecraft.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
        // Emptying the hand keeps a held lantern's three lights out of the placed lantern's five.
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        for (int i = 0; i < 60; i++) minecraft.tick();
        minecraft.renderFrame(0);
        assertEquals(5, lights().size());
        assertTrue(lights().stream().allMatch(l -> l.getColor() == 0xFF8800));
        // Counts only Lodestone star particles, which must number exactly two.
        assertEquals(2, minecraft.level.particles.stream().filter(p -> p.options().getType() == LodestoneParticleTypes.STAR_PARTICLE.get()).count());
        assertFalse(LodestoneRenderHandler.DRAWN.isEmpty());
        // Every drawn quad must use the lantern texture, and its ARGB colour is alpha 0xFF
        // followed by the dye 0xFF8800.
        assertTrue(LodestoneRenderHandler.DRAWN.stream().allMatch(q -> q.texture().getPath().equals("textures/block/colored_lantern.png") && q.color().getRGB() == 0xFFFF8800));
    }

    @Test
    void aHeldLanternLightsUntilPutAway() {
        Minecraft minecraft = Main.start(gameDir);
        // No block is placed here; the off-hand stack alone produces the lights.
        minecraft.player.setItemInHand(InteractionHand.OFF_HAND, dyedLantern(0x00FF00));
        minecraft.renderFrame(0);
        assertEquals(3, lights().size());
        assertTrue(lights().stream().allMatch(l -> l.getColor() == 0x00FF00));
        minecraft.player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        minecraft.renderFrame(0);
        // After the hand is cleared, the next frame shows no lights at all.
        assertEquals(0, lights().size());
    }
}
