package net.sytevik.noxlights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.sytevik.noxlights.block.WallofFog;
import net.sytevik.noxlights.block.WallofGlitter;
import net.sytevik.noxlights.registry.common.NoxLightsItems;
import net.sytevik.noxlights.registry.common.NoxLightsParticles;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import team.lodestar.lodestone.handlers.LodestoneRenderHandler;

class WallsTest {
    @TempDir
    Path gameDir;

    @Test
    void aWallOfGlitterGrowsWithItsItemAndDrawsFourQuadsPerSize() {
        Minecraft minecraft = Main.start(gameDir);
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(NoxLightsItems.WALL_OF_GLITTER_ITEM.get()));
        BlockPos pos = new BlockPos(3, 1, 0);
        minecraft.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.EAST);
        assertEquals(Direction.Axis.X, minecraft.level.getBlockState(pos).getValue(WallofGlitter.AXIS));
        assertEquals(1, minecraft.level.getBlockState(pos).getValue(WallofGlitter.SIZE));
        minecraft.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.EAST);
        minecraft.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.EAST);
        assertEquals(3, minecraft.level.getBlockState(pos).getValue(WallofGlitter.SIZE));
        minecraft.renderFrame(0);
        assertEquals(12, LodestoneRenderHandler.DRAWN.size());
        assertTrue(LodestoneRenderHandler.DRAWN.stream().allMatch(q -> q.texture().getPath().startsWith("textures/vfx/")));
    }

    @Test
    void aWallOfFogSpawnsFogUnlessFlatAndDrawsSizeQuadsWhenFlat() {
        Minecraft minecraft = Main.start(gameDir);
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(NoxLightsItems.WALL_OF_FOG_ITEM.get()));
        BlockPos standing = new BlockPos(0, 1, 3);
        minecraft.useItemOn(InteractionHand.MAIN_HAND, standing, Direction.UP);
        for (int i = 0; i < 20; i++) minecraft.tick();
        assertEquals(2, fog(minecraft));
        minecraft.renderFrame(0);
        assertEquals(0, LodestoneRenderHandler.DRAWN.size());

        minecraft.level.removeBlock(standing, false);
        minecraft.player.setShiftKeyDown(true);
        BlockPos flat = new BlockPos(0, 1, -3);
        minecraft.useItemOn(InteractionHand.MAIN_HAND, flat, Direction.UP);
        minecraft.player.setShiftKeyDown(false);
        minecraft.useItemOn(InteractionHand.MAIN_HAND, flat, Direction.UP);
        assertTrue(minecraft.level.getBlockState(flat).getValue(WallofFog.FLAT));
        assertEquals(2, minecraft.level.getBlockState(flat).getValue(WallofFog.SIZE));
        for (int i = 0; i < 20; i++) minecraft.tick();
        assertEquals(2, fog(minecraft));
        minecraft.renderFrame(0);
        assertEquals(2, LodestoneRenderHandler.DRAWN.size());
        assertEquals("textures/particle/fog.png", LodestoneRenderHandler.DRAWN.get(0).texture().getPath());
    }

    private static long fog(Minecraft minecraft) {
        return minecraft.level.particles.stream().filter(p -> p.options().getType() == NoxLightsParticles.FOG_PARTICLE.get()).count();
    }
}
