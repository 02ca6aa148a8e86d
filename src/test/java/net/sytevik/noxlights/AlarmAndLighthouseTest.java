/*
 * Starts a game client in a temporary directory and checks the alarm light and lighthouse lamp
 * through Veil's light list and Lodestone's drawn quads. Each test places blocks with place or
 * useItemOn and powers a neighbouring position. It then ticks and renders a frame before reading
 * lights() and beams(). The tests cover output with and without power, the spin axis on a side
 * face, dual lamps, pulse alternation, and replacing one kind of light with another at the same
 * position.
 */
package net.sytevik.noxlights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.neoforged.neoforge.registries.DeferredItem;
import net.sytevik.noxlights.block.AlarmLight;
import net.sytevik.noxlights.block.LighthouseLamp;
import net.sytevik.noxlights.registry.common.NoxLightsItems;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import team.lodestar.lodestone.handlers.LodestoneRenderHandler;

class AlarmAndLighthouseTest {
    /**
     * JUnit supplies a new temporary directory for each test.
     */
    @TempDir
    Path gameDir;

    /**
     * Veil's current light list; the assertions index into it, so they depend on its order.
     */
    private static List<LightData> lights() {
        return VeilRenderSystem.renderer().getLightRenderer().getLights();
    }

    /**
     * Counts only quads drawn with the light beam texture, so other Lodestone quads from the same
     * frame do not change the total.
     */
    private static long beams() {
        return LodestoneRenderHandler.DRAWN.stream().filter(q -> q.texture().getPath().equals("textures/vfx/light_beam.png")).count();
    }

    // Where an area light points, as Veil reads it: its orientation's inverse applied to the z axis.
    private static Vector3f direction(int light) {
        return new Quaternionf(((AreaLightData) lights().get(light)).getOrientation()).invert().transform(new Vector3f(0, 0, 1));
    }

    /**
     * Hands the player a red (0xFF0000) dyed stack, sets sneaking, and clicks the UP face at pos.
     * It then runs one tick and one frame so the new block's lights and beams can be read, and
     * returns pos for chaining.
     */
    private static BlockPos place(Minecraft minecraft, Item item, boolean sneaking, BlockPos pos) {
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.DYED_COLOR, new DyedItemColor(0xFF0000, true));
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Sneaking decides DUAL when the item is a lighthouse lamp.
        minecraft.player.setShiftKeyDown(sneaking);
        minecraft.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
        minecraft.tick();
        minecraft.renderFrame(0);
        return pos;
    }

    @Test
    void anAlarmLightSpinsItsLightsAndBeamsOnlyWhilePowered() {
        Minecraft minecraft = Main.start(gameDir);
        BlockPos pos = place(minecraft, NoxLightsItems.ALARM_LIGHT_ITEM.get(), false, new BlockPos(0, 1, 5));
        // While unpowered, the alarm light gives no lights and draws no beams.
        assertEquals(List.of(), lights());
        assertEquals(0, beams());
        // Powering the east neighbour and running one tick and frame gives three lights, all red,
        // and four beams.
        minecraft.level.setPowered(pos.relative(Direction.EAST), true);
        minecraft.tick();
        minecraft.renderFrame(0);
        assertEquals(3, lights().size());
        assertTrue(lights().stream().allMatch(l -> l.getColor() == 0xFF0000));
        assertEquals(4, beams());

        // placed beside a powered position, it starts powered
        BlockPos beside = pos.relative(Direction.EAST).relative(Direction.EAST);
        // beside is two steps east, so the powered position pos+EAST lies between the two blocks.
        minecraft.useItemOn(InteractionHand.MAIN_HAND, beside, Direction.UP);
        assertTrue(minecraft.level.getBlockState(beside).getValue(AlarmLight.POWERED));
    }

    @Test
    void anAlarmLightOnAnEastFaceSpinsItsLightsAboutTheXAxis() {
        Minecraft minecraft = Main.start(gameDir);
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(NoxLightsItems.ALARM_LIGHT_ITEM.get()));
        BlockPos pos = new BlockPos(4, 1, 0);
        minecraft.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.EAST);
        // Placed on an EAST face and powered from the position above.
        minecraft.level.setPowered(pos.relative(Direction.UP), true);
        // NaN makes the first assertNotEquals pass, since no difference from NaN falls within the
        // delta.
        float previous = Float.NaN;
        for (int i = 0; i < 4; i++) {
            minecraft.tick();
            minecraft.renderFrame(0.5f);
            // Light 0 lies along the x axis (either sign), while lights 1 and 2 have no x part.
            // They therefore sweep the y-z plane, which is turning about x.
            assertEquals(1, Math.abs(direction(0).x), 1e-5);
            assertEquals(0, direction(1).x, 1e-5);
            assertEquals(0, direction(2).x, 1e-5);
            // Light 1's y must change by more than 1e-3 between consecutive frames, showing it
            // keeps rotating.
            assertNotEquals(previous, direction(1).y, 1e-3);
            previous = direction(1).y;
        }
    }

    @Test
    void aDualLighthouseLightsItsSecondBeamAndAPlainOneDoesNot() {
        // Each case starts a new game, so lights and beams from the other case cannot carry over.
        for (boolean dual : new boolean[]{true, false}) {
            Minecraft minecraft = Main.start(gameDir);
            BlockPos pos = place(minecraft, NoxLightsItems.LIGHTHOUSE_LAMP_ITEM.get(), dual, new BlockPos(0, 1, -5));
            assertEquals(dual, minecraft.level.getBlockState(pos).getValue(LighthouseLamp.DUAL));
            minecraft.level.setPowered(pos.relative(Direction.WEST), true);
            minecraft.tick();
            minecraft.renderFrame(0);
            assertEquals(3, lights().size());
            // A plain lamp still lists three lights, but its third has brightness 0; in a dual
            // lamp the third matches the second.
            assertEquals(dual ? lights().get(1).getBrightness() : 0, lights().get(2).getBrightness());
            // Four beams for a dual lamp and two for a plain one.
            assertEquals(dual ? 4 : 2, beams());

            // sneaking with a lamp in hand places a dual lamp on top and leaves the clicked one as it was
            boolean occluded = minecraft.level.getBlockState(pos).getValue(LighthouseLamp.OCCLUDED);
            // OCCLUDED is recorded first because the game skips a block's useItemOn when a
            // sneaking player holds an item. The lamp item is therefore placed on top instead of
            // toggling the clicked lamp.
            place(minecraft, NoxLightsItems.LIGHTHOUSE_LAMP_ITEM.get(), true, pos);
            assertTrue(minecraft.level.getBlockState(pos.relative(Direction.UP)).getValue(LighthouseLamp.DUAL));
            assertEquals(occluded, minecraft.level.getBlockState(pos).getValue(LighthouseLamp.OCCLUDED));
        }
    }

    // Whether a pulse brightens: two frames in its first tick, then one five and fifteen ticks in.
    private static boolean pulseRises(Minecraft minecraft) {
        // The do-while always ticks at least once, so each call moves on to a new 20-tick pulse.
        // Example: at game time 40 it runs to 60 rather than stopping at once.
        do minecraft.tick(); while (minecraft.level.getGameTime() % 20 != 0);
        minecraft.renderFrame(0);
        // A second frame within the same tick, at partial tick 0.5.
        minecraft.renderFrame(0.5f);
        for (int i = 0; i < 5; i++) minecraft.tick();
        minecraft.renderFrame(0);
        // Brightness five ticks into the pulse, compared against the reading ten ticks later.
        float early = lights().get(0).getBrightness();
        for (int i = 0; i < 10; i++) minecraft.tick();
        minecraft.renderFrame(0);
        return lights().get(0).getBrightness() > early;
    }

    @Test
    void alarmAndLighthousePulsesAlternateHoweverManyFramesAPulseStartsWith() {
        // Both items are checked, each in a fresh game.
        for (DeferredItem<Item> item : List.of(NoxLightsItems.ALARM_LIGHT_ITEM, NoxLightsItems.LIGHTHOUSE_LAMP_ITEM)) {
            Minecraft minecraft = Main.start(gameDir);
            BlockPos pos = place(minecraft, item.get(), false, new BlockPos(0, 1, 7));
            minecraft.level.setPowered(pos.relative(Direction.EAST), true);
            boolean first = pulseRises(minecraft);
            // Consecutive pulses must differ and the third must match the first, so the pulses
            // alternate.
            assertNotEquals(first, pulseRises(minecraft));
            assertEquals(first, pulseRises(minecraft));
        }
    }

    @Test
    void aLightReplacedByAnotherKindHandsItsLightsOver() {
        Minecraft minecraft = Main.start(gameDir);
        BlockPos pos = new BlockPos(0, 1, 9);
        // Power is set before any placement, so every block placed here starts next to a powered
        // position.
        minecraft.level.setPowered(pos.relative(Direction.EAST), true);
        // The lighthouse lamp appears at both ends, so returning to it after the other kinds must
        // give three lights again.
        List<DeferredItem<? extends Item>> items = List.of(NoxLightsItems.LIGHTHOUSE_LAMP_ITEM, NoxLightsItems.ALARM_LIGHT_ITEM,
                NoxLightsItems.COLORED_LANTERN_ITEM, NoxLightsItems.FLOODLIGHT_ITEM, NoxLightsItems.LIGHTHOUSE_LAMP_ITEM);
        // Expected light count for each item in the list above, in the same order.
        int[] lightCounts = {3, 3, 5, 1, 3};
        for (int i = 0; i < items.size(); i++) {
            // Clears the previous block so the next one is placed into the same position.
            minecraft.level.removeBlock(pos, false);
            place(minecraft, items.get(i).get(), false, pos);
            // Empties the hand so a held item adds no lights to the count; ColoredLanternTest
            // shows a held lantern adds three.
            minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
            minecraft.tick();
            minecraft.renderFrame(0);
            assertEquals(lightCounts[i], lights().size());
        }
    }
}
