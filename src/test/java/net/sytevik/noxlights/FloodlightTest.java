/*
 * Checks the plain and coloured floodlights in a started client. Each gives one area light at its
 * block centre, moved 0.374 toward the face it was placed on. The plain one has reach 64 and is
 * white; the coloured one has reach 32 and the dye colour. The coloured one must also lose its
 * light and two drawn quads while powered, and regain both when power is removed.
 */
package net.sytevik.noxlights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.light.data.AreaLightData;
import foundry.veil.api.client.render.light.data.LightData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.sytevik.noxlights.block.ColoredFloodlight;
import net.sytevik.noxlights.block.Floodlight;
import net.sytevik.noxlights.registry.common.NoxLightsItems;
import org.joml.Vector3d;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import team.lodestar.lodestone.handlers.LodestoneRenderHandler;

class FloodlightTest {
    @TempDir
    Path gameDir;

    private static List<LightData> lights() {
        return VeilRenderSystem.renderer().getLightRenderer().getLights();
    }

    @Test
    void aFloodlightShinesWhiteFromTheFaceItWasPlacedOn() {
        Minecraft minecraft = Main.start(gameDir);
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(NoxLightsItems.FLOODLIGHT_ITEM.get()));
        BlockPos pos = new BlockPos(4, 1, 4);
        // Clicking a NORTH face; the block's FACING follows that face.
        minecraft.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.NORTH);
        assertEquals(Direction.NORTH, minecraft.level.getBlockState(pos).getValue(Floodlight.FACING));
        minecraft.tick();
        minecraft.renderFrame(0);
        AreaLightData light = (AreaLightData) lights().get(0);
        assertEquals(1, lights().size());
        assertEquals(64f, light.getDistance());
        assertEquals(0xFFFFFF, light.getColor());
        // Block (4, 1, 4) has its centre at (4.5, 1.5, 4.5). North is -z, so the light sits at z =
        // 4.126.
        assertTrue(light.getPosition().equals(new Vector3d(4.5, 1.5, 4.5 - 0.374), 1e-9));
    }

    @Test
    void aColouredFloodlightGoesDarkUnderRedstone() {
        Minecraft minecraft = Main.start(gameDir);
        ItemStack stack = new ItemStack(NoxLightsItems.COLORED_FLOODLIGHT_ITEM.get());
        // The dye colour here is what the light's colour must match.
        stack.set(DataComponents.DYED_COLOR, new DyedItemColor(0xAA00AA, true));
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        BlockPos pos = new BlockPos(-4, 1, 4);
        minecraft.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
        minecraft.tick();
        minecraft.renderFrame(0);
        AreaLightData light = (AreaLightData) lights().get(0);
        assertEquals(32f, light.getDistance());
        assertEquals(0xAA00AA, light.getColor());
        // An UP face moves the light 0.374 upward: (-3.5, 1.874, 4.5) for block (-4, 1, 4).
        assertTrue(light.getPosition().equals(new Vector3d(-3.5, 1.5 + 0.374, 4.5), 1e-9));
        // Baseline number of drawn quads while unpowered.
        int quads = LodestoneRenderHandler.DRAWN.size();

        minecraft.level.setPowered(pos.relative(Direction.DOWN), true);
        // POWERED is already set right after the position below is powered, before any tick.
        assertTrue(minecraft.level.getBlockState(pos).getValue(ColoredFloodlight.POWERED));
        minecraft.tick();
        minecraft.renderFrame(0);
        assertEquals(List.of(), lights());
        // While powered, there are no lights and exactly two fewer quads than the baseline.
        assertEquals(quads - 2, LodestoneRenderHandler.DRAWN.size());

        minecraft.level.setPowered(pos.relative(Direction.DOWN), false);
        minecraft.tick();
        minecraft.renderFrame(0);
        assertEquals(1, lights().size());
        // Removing power restores one light and the baseline quad count.
        assertEquals(quads, LodestoneRenderHandler.DRAWN.size());
    }
}
