/*
 * Places the two wall blocks and checks their block states, their particles, and the quads
 * Lodestone's render handler records in DRAWN, read right after each frame. Using the glitter
 * wall's item on the wall again raises SIZE, and each size draws four quads. A second frame seen
 * from the wall's centre checks how each quad is turned. The fog wall is placed standing and then
 * flat; fog particles are counted after 20 ticks each time, and quads are drawn only for the flat
 * one.
 */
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
import org.joml.Quaternionf;
import org.joml.Vector3f;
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
        // Placed against the EAST face, the wall's AXIS is X and SIZE starts at 1.
        minecraft.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.EAST);
        assertEquals(Direction.Axis.X, minecraft.level.getBlockState(pos).getValue(WallofGlitter.AXIS));
        assertEquals(1, minecraft.level.getBlockState(pos).getValue(WallofGlitter.SIZE));
        // Each further use at the wall's own position raises SIZE by one, from 1 to 3.
        minecraft.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.EAST);
        minecraft.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.EAST);
        assertEquals(3, minecraft.level.getBlockState(pos).getValue(WallofGlitter.SIZE));
        minecraft.renderFrame(0);
        // Four quads per size: 3 × 4 = 12, every one with a texture under textures/vfx/.
        assertEquals(12, LodestoneRenderHandler.DRAWN.size());
        assertTrue(LodestoneRenderHandler.DRAWN.stream().allMatch(q -> q.texture().getPath().startsWith("textures/vfx/")));

        // seen from its centre, each glitter is turned by the wall's rotation and its own offset alone
        minecraft.player.setPos(3.5, 1.5 - minecraft.player.getEyeHeight(), 0.5);
        minecraft.renderFrame(0);
        for (LodestoneRenderHandler.DrawnQuad quad : LodestoneRenderHandler.DRAWN) {
            // The midpoint of corners 0 and 2, less 0.5 on each axis, gives the glitter's own
            // offset.
            Vector3f offset = new Vector3f(quad.corners()[0]).add(quad.corners()[2]).mul(0.5f).sub(0.5f, 0.5f, 0.5f);
            // The expected turn is the quarter turn about Y, followed by the offset's components
            // used as X, Y and Z angles in radians.
            Quaternionf turn = new Quaternionf().rotationY((float) Math.PI / 2).rotateXYZ(offset.x, offset.y, offset.z);
            // Corner 3 minus corner 0 must equal that turn applied to a 0.125 step along X.
            assertTrue(edge(quad, 3).equals(turn.transform(new Vector3f(0.125f, 0, 0)), 1e-4f));
        }
    }

    private static Vector3f edge(LodestoneRenderHandler.DrawnQuad quad, int corner) {
        // The vector from corner 0 to the given corner.
        return new Vector3f(quad.corners()[corner]).sub(quad.corners()[0]);
    }

    @Test
    void aWallOfFogSpawnsFogUnlessFlatAndDrawsSizeQuadsWhenFlat() {
        Minecraft minecraft = Main.start(gameDir);
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(NoxLightsItems.WALL_OF_FOG_ITEM.get()));
        BlockPos standing = new BlockPos(0, 1, 3);
        // Placed without sneaking, after 20 ticks this wall has two fog particles alive and draws
        // no quads.
        minecraft.useItemOn(InteractionHand.MAIN_HAND, standing, Direction.UP);
        for (int i = 0; i < 20; i++) minecraft.tick();
        assertEquals(2, fog(minecraft));
        minecraft.renderFrame(0);
        assertEquals(0, LodestoneRenderHandler.DRAWN.size());

        minecraft.level.removeBlock(standing, false);
        // Sneaking while placing gives FLAT true; the next use without sneaking raises SIZE to 2.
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
        // Flat at size 2 draws two quads, one per size, with the fog particle texture.
        assertEquals(2, LodestoneRenderHandler.DRAWN.size());
        assertEquals("textures/particle/fog.png", LodestoneRenderHandler.DRAWN.get(0).texture().getPath());
        // The edges from corner 0 to corner 1 of both quads point the same way: JOML's angle
        // between them must be within 0.02 radians of zero.
        assertEquals(0, edge(LodestoneRenderHandler.DRAWN.get(0), 1).angle(edge(LodestoneRenderHandler.DRAWN.get(1), 1)), 0.02);
    }

    private static long fog(Minecraft minecraft) {
        // Counts particles in the client level whose type is the mod's registered fog particle.
        return minecraft.level.particles.stream().filter(p -> p.options().getType() == NoxLightsParticles.FOG_PARTICLE.get()).count();
    }
}
