/*
 * Checks that lights on blocks inside a Sable sub-level sit at the sub-level's projected world
 * position and turn with its rotation. Each test starts a client, adds a sub-level spanning 0,0,0
 * to 3,3,3, posed at 100, 70, 100 with a quarter turn about Y, and places the held item at each
 * given position. The floodlight test compares one area light with the projected block centre. The
 * alarm light test places one alarm inside the sub-level and one outside, then pairs their lights
 * to compare rotations.
 */
package net.sytevik.noxlights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Supplier;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.Pose3d;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.light.data.AreaLightData;
import foundry.veil.api.client.render.light.data.LightData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.sytevik.noxlights.registry.common.NoxLightsItems;
import org.joml.Quaterniond;
import org.joml.Quaternionf;
import org.joml.Vector3d;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SubLevelTest {
    @TempDir
    Path gameDir;

    /**
     * A quarter turn (π/2) about Y, the sub-level's rotation.
     */
    private static final Quaterniond TURN = new Quaterniond().rotateY(Math.PI / 2);
    /**
     * The same turn cast to float and inverted; each expected orientation is an unturned
     * orientation multiplied by this inverse.
     */
    private static final Quaternionf INVERSE = new Quaternionf((float) TURN.x, (float) TURN.y, (float) TURN.z, (float) TURN.w).invert();

    private static List<AreaLightData> lights() {
        // Casts every light, so any light in the renderer that is not an area light makes this
        // throw.
        return VeilRenderSystem.renderer().getLightRenderer().getLights().stream().map(AreaLightData.class::cast).toList();
    }

    private Minecraft startWithSubLevel(Supplier<? extends Item> item, BlockPos... positions) {
        Minecraft minecraft = Main.start(gameDir);
        Sable.HELPER.addSubLevel(minecraft.level, new BlockPos(0, 0, 0), new BlockPos(3, 3, 3),
                new Pose3d(new Vector3d(100, 70, 100), TURN, new Vector3d(2, 2, 2)));
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
        // Uses the held item on the UP face at each position in turn.
        for (BlockPos pos : positions) minecraft.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
        return minecraft;
    }

    @Test
    void aFloodlightOnATurnedSubLevelShinesFromItsProjectedPositionTurnedWithIt() {
        Minecraft minecraft = startWithSubLevel(NoxLightsItems.FLOODLIGHT_ITEM, new BlockPos(1, 1, 1));
        minecraft.tick();
        minecraft.renderFrame(0);
        AreaLightData light = lights().get(0);
        // The centre of block 1,1,1 (1.5 on each axis) projected into world space.
        Vec3 projected = Sable.HELPER.projectOutOfSubLevel(minecraft.level, new Vec3(1.5, 1.5, 1.5));
        // The light must sit 0.374 above the projected centre on world Y, within 1e-6.
        assertTrue(light.getPosition().equals(new Vector3d(projected.x, projected.y + .374, projected.z), 1e-6));
        // Off a sub-level the floodlight faces a 90° turn about X; on the turned sub-level the
        // expected orientation is that turn times the inverse.
        Quaternionf unturned = new Quaternionf().rotateXYZ((float) Math.toRadians(90), 0, 0);
        assertTrue(light.getOrientation().equals(unturned.mul(INVERSE), 1e-6f));
    }

    @Test
    void aPoweredAlarmLightOnATurnedSubLevelTurnsItsThreeLights() {
        BlockPos onSubLevel = new BlockPos(2, 1, 2);
        BlockPos outside = new BlockPos(8, 1, 8);
        Minecraft minecraft = startWithSubLevel(NoxLightsItems.ALARM_LIGHT_ITEM, onSubLevel, outside);
        // Each alarm is powered from the block beneath it; with both powered the renderer must
        // hold six lights, three per alarm.
        minecraft.level.setPowered(onSubLevel.relative(Direction.DOWN), true);
        minecraft.level.setPowered(outside.relative(Direction.DOWN), true);
        minecraft.tick();
        minecraft.renderFrame(0);
        List<AreaLightData> lights = lights();
        assertEquals(6, lights.size());
        Vec3 projected = Sable.HELPER.projectOutOfSubLevel(minecraft.level, onSubLevel.getCenter());
        for (int i = 0; i < 3; i++) {
            // Lights are told apart by x: the sub-level sits near x 100 and the outside alarm near
            // x 8.5, so x above 50 marks the turned light. Its partner is taken from the same slot
            // in the other half of the list, which relies on i and i + 3 belonging to different
            // alarms.
            AreaLightData turned = lights.get(i).getPosition().x > 50 ? lights.get(i) : lights.get(i + 3);
            AreaLightData unturned = turned == lights.get(i) ? lights.get(i + 3) : lights.get(i);
            assertTrue(turned.getPosition().equals(new Vector3d(projected.x, projected.y, projected.z), 1e-6));
            // The composed rotation is compared with a looser 1e-5 tolerance.
            assertTrue(turned.getOrientation().equals(new Quaternionf(unturned.getOrientation()).mul(INVERSE), 1e-5f));
        }
    }
}
