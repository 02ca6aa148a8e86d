/*
 * Drives three Veil area lights for each alarm-light block on the client. A static map keyed by
 * block position holds one instance per block: addLight creates entries, and renderEvent, called
 * once per frame with the partial tick, updates the powered blocks and frees the rest. update
 * pulses a shared brightness on a 20-tick cycle and places every light at the block centre. It
 * points one wide light along the block's facing, while two opposite beams spin around it. When
 * the block lies in a Sable sub-level, the position is projected out of it and every orientation
 * is multiplied by the inverse of the sub-level's orientation.
 */
package net.sytevik.noxlights.render.lights;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.SableCompanion;
import dev.ryanhcode.sable.companion.SubLevelAccess;
import dev.ryanhcode.sable.companion.math.Pose3dc;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.light.data.AreaLightData;
import foundry.veil.api.client.render.light.renderer.LightRenderHandle;
import foundry.veil.api.client.render.light.renderer.LightRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sytevik.noxlights.block.AlarmLight;
import net.sytevik.noxlights.block.blockentity.AlarmLightEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaterniondc;
import org.joml.Quaternionf;

public class AlarmLights {
    /**
     * Index 0 is the wide light aimed along the facing; indices 1 and 2 are the spinning beams,
     * half a turn apart.
     */
    private final LightRenderHandle<AreaLightData>[] lights = new LightRenderHandle[3];

    /**
     * Length of one pulse in game ticks; the brightness ramp runs once per period.
     */
    private final float pulse = 20;
    private float ticks = 0;
    private float brightness = 0;
    /**
     * Target brightness of the current pulse; it alternates between 1 and 1.5, and starts at 1 so
     * the first pulse heads to 1.5.
     */
    private float fade = 1;
    /**
     * Game tick at which the last pulse began, or -1 before the first; it keeps the pulse from
     * restarting on every frame rendered during the same tick.
     */
    private long pulseStart = -1;

    private static final HashMap<BlockPos, AlarmLights> lightMap = new HashMap<>();

    /**
     * Does nothing if the position already has lights, so repeated calls for one block keep a
     * single set of handles; an unpowered block loses them again on the next renderEvent.
     */
    public static void addLight(AlarmLightEntity blockEntity) {
        lightMap.computeIfAbsent(blockEntity.getBlockPos(), pos -> new AlarmLights(blockEntity));
    }

    public AlarmLights(AlarmLightEntity blockEntity) {
        LightRenderer lightRenderer = VeilRenderSystem.renderer().getLightRenderer();
        lights[0] = lightRenderer.addLight(new AreaLightData());
        lights[1] = lightRenderer.addLight(new AreaLightData());
        lights[2] = lightRenderer.addLight(new AreaLightData());
    }

    public void update(AlarmLightEntity blockEntity, float partialTicks, float rotation) {
        ticks += partialTicks;
        long levelTick = blockEntity.getLevel().getGameTime();

        // Game time is a whole number, so this is the tick within the cycle, 0 to 19.
        int pulseTicks = Math.round(levelTick % pulse);
        if (pulseTicks == 0 && levelTick != pulseStart) {
            pulseStart = levelTick;
            ticks = 0;
            fade = fade > 1 ? 1f : 1.5f;
            // Starts the new ramp from whatever brightness is showing now, so each pulse moves
            // smoothly from the previous level to the new target.
            brightness = lights[0].getLightData().getBrightness();
        }

        Vec3 posRaw = blockEntity.getBlockPos().getCenter();
        Vec3 pos = Sable.HELPER.projectOutOfSubLevel(blockEntity.getLevel(), posRaw);

        for (LightRenderHandle<AreaLightData> handle : lights) {
            AreaLightData light = handle.getLightData();
            light.setColor(blockEntity.color.rgb());
            // Progress through the period: pulseTicks 10 and partialTicks 0.5 give 0.525, so a
            // ramp from 1 toward 1.5 gives 1.2625.
            light.setBrightness(Mth.lerp((pulseTicks + partialTicks)/pulse, brightness, fade));
            light.setDistance(8f);
            light.setAngle(1f);
            light.getPosition().set(pos.x, pos.y, pos.z);
            light.setSize(0.0d, 0.25d);
            light.setOcclusionEnabled(blockEntity.getBlockState().getValue(AlarmLight.OCCLUDED));
        }

        AreaLightData light0 = lights[0].getLightData();
        AreaLightData light1 = lights[1].getLightData();
        AreaLightData light2 = lights[2].getLightData();

        Direction dir = blockEntity.getBlockState().getValue(AlarmLight.FACING);
        Vec3i influence = dir.getNormal();
        // Turns beam 1 about its local Y by rotation, spinning the other way when the block faces
        // positive Z and adding a quarter turn for east/west facings.
        light1.getOrientation().set(dir.getRotation().rotateY(Mth.HALF_PI * influence.getX()).rotateLocalY(
                (influence.getZ() == 1 ? -1 : 1) * rotation + (Mth.HALF_PI * influence.getX())
        ));
        // Same turn as beam 1 after an extra half turn, so the two beams always point opposite
        // ways.
        light2.getOrientation().set(dir.getRotation().rotateY(Mth.HALF_PI * influence.getX()).rotateLocalY(
                Mth.PI
        ).rotateLocalY(
                (influence.getZ() == 1 ? -1 : 1) * rotation + (Mth.HALF_PI * influence.getX())
        ));

        light0.setSize(0.25d, 0.25d);
        light0.setAngle(3f);
        light0.setDistance(8f);
        // Tilts the wide light by -90 degrees for up/down facings and +90 degrees for north/south
        // facings; east/west get no tilt.
        light0.getOrientation().set(dir.getRotation().rotateX(
                (float) Math.toRadians(-90.0) * Math.abs(influence.getY()) +
                        (float) Math.toRadians(90.0) * Math.abs(influence.getZ())
        ));

        // Looks up the sub-level using the unprojected block centre.
        SubLevelAccess subLevelAccess = SableCompanion.INSTANCE.getContaining(blockEntity.getLevel(), posRaw);
        if (subLevelAccess != null) {
            Pose3dc pose = subLevelAccess.logicalPose();
            // Apply the inverse of the sub-level's orientation to the lights
            Quaterniondc orientationd = pose.orientation();
            Quaternionf orientation = new Quaternionf((float) orientationd.x(), (float) orientationd.y(), (float) orientationd.z(),(float)  orientationd.w());
            // Inverts in place; each mul below multiplies on the right, after the facing and spin
            // rotations.
            orientation.invert(orientation);
            light0.getOrientation().mul(orientation);
            light1.getOrientation().mul(orientation);
            light2.getOrientation().mul(orientation);
        }
    }

    public void remove() {
        for (LightRenderHandle<AreaLightData> handle : lights) {
            handle.free();
        }
    }

    /**
     * Every existing key starts as a removal candidate and is struck off once updated, so blocks
     * that are gone, replaced or unpowered have their handles freed at the end of the frame.
     */
    public static void renderEvent(float partialTicks) {
        List<BlockPos> removeLights = new ArrayList<>(lightMap.keySet());

        ClientLevel level = Minecraft.getInstance().level;
        for (BlockPos block : lightMap.keySet()) {
            if (level.getBlockEntity(block) instanceof AlarmLightEntity entity) {
                boolean powered = entity.getBlockState().getValue(AlarmLight.POWERED);
                if (powered) {
                    // The key comes from the map itself, so this returns the existing instance
                    // rather than building a new one.
                    AlarmLights lights = lightMap.computeIfAbsent(block, pos -> new AlarmLights(entity));
                    // One radian per 8 ticks, so a beam makes a full turn about every 50 ticks
                    // (16π).
                    float spin = (entity.getLevel().getGameTime() + partialTicks) / 8;
                    lights.update(entity, partialTicks, spin);
                    removeLights.remove(block);
                }
            }
        }

        for (BlockPos pos : removeLights) {
            AlarmLights light = lightMap.get(pos);
            lightMap.remove(pos);
            if (light == null) return;
            light.remove();
        }
    }
}
