/*
 * Starts a client in a temporary game directory, places two glow blocks from one dyed stack, and
 * checks their block states, the block entity colour and the point lights read from Veil's light
 * renderer after a tick and a frame. Sneaking while placing gives the ambient, occluded block, and
 * the plain placement gives the bright one. The single test keeps the light objects it fetched and
 * re-checks them after later frames, so its steps run in a fixed order: occlusion is cycled first,
 * then twinkles are counted, and the ambient block is removed last.
 */
package net.sytevik.noxlights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.light.data.LightData;
import foundry.veil.api.client.render.light.data.PointLightData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.block.state.BlockState;
import net.sytevik.noxlights.block.GlowBlock;
import net.sytevik.noxlights.block.blockentity.GlowBlockEntity;
import net.sytevik.noxlights.registry.common.NoxLightsItems;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import team.lodestar.lodestone.registry.common.particle.LodestoneParticleTypes;

class GlowBlockTest {
    /**
     * JUnit makes a fresh directory for each test, so every game start sees an empty game
     * directory.
     */
    @TempDir
    Path gameDir;

    @Test
    void aDyedGlowBlockLightsTwinklesTogglesOcclusionAndFreesItsLight() {
        Minecraft minecraft = Main.start(gameDir);
        ItemStack stack = new ItemStack(NoxLightsItems.GLOW_BLOCK_ITEM.get());
        // The test later expects this exact rgb on both the block entity and the ambient light.
        stack.set(DataComponents.DYED_COLOR, new DyedItemColor(0x3366FF, true));
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        BlockPos ambient = new BlockPos(2, 1, 0);
        // Shift is held only for this placement, which the checks below tie to AMBIENT and
        // OCCLUDED being true; it is released so the second placement comes out bright.
        minecraft.player.setShiftKeyDown(true);
        minecraft.useItemOn(InteractionHand.MAIN_HAND, ambient, Direction.UP);
        minecraft.player.setShiftKeyDown(false);
        BlockPos bright = new BlockPos(-2, 1, 0);
        minecraft.useItemOn(InteractionHand.MAIN_HAND, bright, Direction.UP);

        BlockState state = minecraft.level.getBlockState(ambient);
        assertTrue(state.getValue(GlowBlock.AMBIENT));
        assertTrue(state.getValue(GlowBlock.OCCLUDED));
        assertFalse(minecraft.level.getBlockState(bright).getValue(GlowBlock.AMBIENT));
        assertEquals(0x3366FF, ((GlowBlockEntity) minecraft.level.getBlockEntity(ambient)).color.rgb());

        // The lights are read only after one tick and one frame; the two blocks must give exactly
        // two.
        minecraft.tick();
        minecraft.renderFrame(0.5f);
        List<LightData> lights = VeilRenderSystem.renderer().getLightRenderer().getLights();
        assertEquals(2, lights.size());
        PointLightData dim = light(lights, ambient);
        assertEquals(0x3366FF, dim.getColor());
        // The ambient light is dim and wide (brightness 0.2, radius 128), while the bright one has
        // brightness 1.0 and radius 8.
        assertEquals(0.2f, dim.getBrightness());
        assertEquals(128f, dim.getRadius());
        PointLightData strong = light(lights, bright);
        assertEquals(1.0f, strong.getBrightness());
        assertEquals(8f, strong.getRadius());
        assertTrue(dim.isOcclusionEnabled());

        // its own item used on it cycles OCCLUDED, and the light follows at the next frame
        minecraft.useItemOn(InteractionHand.MAIN_HAND, ambient, Direction.UP);
        assertFalse(minecraft.level.getBlockState(ambient).getValue(GlowBlock.OCCLUDED));
        minecraft.renderFrame(0);
        // dim is the object fetched before the toggle, so the renderer must update that same light
        // in place.
        assertFalse(dim.isOcclusionEnabled());

        // twinkles on ticks where game time % 4 == 0, only while the player holds the item
        for (int i = 0; i < 8; i++) {
            // Any 8 consecutive ticks reach exactly two game times that are multiples of 4,
            // whatever the start; each such tick must add two twinkles, and every other tick none.
            // Game time is read after the tick.
            int before = twinkles(minecraft);
            minecraft.tick();
            assertEquals(minecraft.level.getGameTime() % 4 == 0 ? before + 2 : before, twinkles(minecraft));
        }
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // With an empty hand, no tick adds twinkles, not even one on a multiple of 4.
        int before = twinkles(minecraft);
        for (int i = 0; i < 8; i++) minecraft.tick();
        assertEquals(before, twinkles(minecraft));

        minecraft.level.removeBlock(ambient, false);
        minecraft.renderFrame(0);
        // List.of(strong) compares element by element, so the removed block's light must be gone
        // and only the bright one left.
        assertEquals(List.of(strong), VeilRenderSystem.renderer().getLightRenderer().getLights());
    }

    private static PointLightData light(List<LightData> lights, BlockPos pos) {
        // Matches on x alone: the blocks sit at x 2 and -2, so their centres at 2.5 and -2.5
        // differ. orElseThrow fails the test if no light is centred there, and the cast throws if
        // any light is not a point light.
        return lights.stream().map(PointLightData.class::cast).filter(l -> l.getPosition().x == pos.getX() + 0.5).findFirst().orElseThrow();
    }

    private static int twinkles(Minecraft minecraft) {
        // Counts particles in the client level whose type is the registered Lodestone twinkle
        // type, compared by identity.
        return (int) minecraft.level.particles.stream().filter(p -> p.options().getType() == LodestoneParticleTypes.TWINKLE_PARTICLE.get()).count();
    }
}
