/*
 * Drives five Veil area lights for each coloured-lantern block on the client. One instance per
 * block position lives in a static map: addLight creates it, and renderEvent updates it every
 * frame while the block entity is still there and frees it otherwise. update rolls a random
 * flicker period and target brightness, then ramps all lights toward that target. It rings four
 * side lights around the lantern and points one light straight down. Positions are projected out
 * of any Sable sub-level holding the block, and orientations are multiplied by the inverse of that
 * sub-level's orientation.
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

import net.sytevik.noxlights.NoxLights;
import net.sytevik.noxlights.block.ColoredLantern;
import net.sytevik.noxlights.block.blockentity.ColoredLanternEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaterniondc;
import org.joml.Quaternionf;

public class ColoredLanternLights {
    /**
     * Indices 0 to 3 are the side lights and index 4 is the downward light.
     */
    private final LightRenderHandle<AreaLightData>[] lights = new LightRenderHandle[5];

    /**
     * Length in ticks of the current flicker. It starts at 0; a float remainder by 0 is NaN, which
     * Math.round turns into 0, so the first update always rolls a period.
     */
    private float flicker = 0;
    /**
     * Target brightness, rolled into the range just above 1.075 up to 1.2.
     */
    private float fade   = 1;
    private float brightness = 0;

    private static final HashMap<BlockPos, ColoredLanternLights> lightMap = new HashMap<>();

    public static void addLight(ColoredLanternEntity blockEntity) {
        lightMap.computeIfAbsent(blockEntity.getBlockPos(), pos -> new ColoredLanternLights(blockEntity));
    }

    public ColoredLanternLights(ColoredLanternEntity blockEntity) {
        LightRenderer lightRenderer = VeilRenderSystem.renderer().getLightRenderer();
        lights[0] = lightRenderer.addLight(new AreaLightData());
        lights[1] = lightRenderer.addLight(new AreaLightData());
        lights[2] = lightRenderer.addLight(new AreaLightData());
        lights[3] = lightRenderer.addLight(new AreaLightData());
        lights[4] = lightRenderer.addLight(new AreaLightData());
        // Runs one update at once, so the lights have colour, brightness and placement before the
        // first frame.
        this.update(blockEntity, 0);
    }

    public void update(ColoredLanternEntity blockEntity, float partialTicks) {
        long levelTick = blockEntity.getLevel().getGameTime();

        // Tick within the current flicker period. At 0, a new period of 2 to 10 ticks and a new
        // target are rolled, and the current brightness becomes the ramp start.
        int wholeTicks = Math.round(levelTick % flicker);
        if (wholeTicks == 0) {
            flicker = (float) NoxLights.RANDOM.nextIntBetweenInclusive(2, 10);
            fade = 1.2f - (NoxLights.RANDOM.nextFloat() / 8);
            brightness = lights[0].getLightData().getBrightness();
        }

        for (LightRenderHandle<AreaLightData> handle : lights) {
            AreaLightData light = handle.getLightData();
            light.setColor(blockEntity.color.rgb());
            // Ramps from the captured brightness to the target over the period, clamped to 0.5 to
            // 1.2. For example, flicker 4, wholeTicks 2 and partialTicks 0.5 give 0.625, so 0.9
            // toward 1.1 gives 1.025.
            light.setBrightness(Math.clamp(Mth.lerp((wholeTicks + partialTicks) / flicker, brightness, fade), 0.5f, 1.2f));
            light.setDistance(16f);
            light.setAngle(1.25f);
            light.setSize(0.125d, 0.25d);
            light.setOcclusionEnabled(blockEntity.getBlockState().getValue(ColoredLantern.OCCLUDED));
        }

        AreaLightData light0 = lights[0].getLightData();
        AreaLightData light1 = lights[1].getLightData();
        AreaLightData light2 = lights[2].getLightData();
        AreaLightData light3 = lights[3].getLightData();
        AreaLightData light4 = lights[4].getLightData();

        Vec3 posRaw = blockEntity.getBlockPos().getCenter();
        Vec3 pos = Sable.HELPER.projectOutOfSubLevel(blockEntity.getLevel(), posRaw);

        // The side lights sit 0.1875 below the centre and 0.1375 out along +Z, -X, +X and -Z. They
        // are turned about Y by 0, 90, -90 and -180 degrees respectively.
        light0.getPosition().set(pos.x, pos.y-0.1875, pos.z + 0.1375f);
        light0.getOrientation().set(new Quaternionf().rotateXYZ(0, (float) Math.toRadians(0), 0));

        light1.getPosition().set(pos.x - 0.1375f, pos.y-0.1875, pos.z);
        light1.getOrientation().set(new Quaternionf().rotateXYZ(0, (float) Math.toRadians(90), 0));

        light2.getPosition().set(pos.x + 0.1375f, pos.y-0.1875, pos.z);
        light2.getOrientation().set(new Quaternionf().rotateXYZ(0, (float) Math.toRadians(-90), 0));

        light3.getPosition().set(pos.x, pos.y-0.1875, pos.z - 0.1375f);
        light3.getOrientation().set(new Quaternionf().rotateXYZ(0, (float) Math.toRadians(-180), 0));

        // Overrides the shared settings for the bottom light: smaller and narrower, range 8, and
        // 80% of the brightness set in the loop. Only lights[0] is read back as the ramp start, so
        // this cut does not feed into the next flicker.
        light4.setSize(0.125d, 0.125d);
        light4.setAngle(0.8f);
        light4.setBrightness(light4.getBrightness() * 0.8f);
        light4.setDistance(8f);
        // Sits 0.375 below the centre and is pitched -90 degrees about X to face down.
        light4.getPosition().set(pos.x, pos.y-0.375, pos.z);
        light4.getOrientation().set(new Quaternionf().rotateXYZ((float) Math.toRadians(-90), 0, 0));

        // Looks up the sub-level using the unprojected centre; each mul multiplies on the right,
        // after the fixed turns above.
        SubLevelAccess subLevelAccess = SableCompanion.INSTANCE.getContaining(blockEntity.getLevel(), posRaw);
        if (subLevelAccess != null) {
            Pose3dc pose = subLevelAccess.logicalPose();
            // Apply the inverse of the sub-level's orientation to the lights
            Quaterniondc orientationd = pose.orientation();
            Quaternionf orientation = new Quaternionf((float) orientationd.x(), (float) orientationd.y(), (float) orientationd.z(),(float)  orientationd.w());
            orientation.invert(orientation);
            light0.getOrientation().mul(orientation);
            light1.getOrientation().mul(orientation);
            light2.getOrientation().mul(orientation);
            light3.getOrientation().mul(orientation);
            light4.getOrientation().mul(orientation);
        }
    }

    public void remove() {
        for (LightRenderHandle<AreaLightData> handle : lights) {
            handle.free();
        }
    }

    /**
     * Unlike the alarm, this checks no power state: any entry whose block entity is still a
     * coloured lantern is updated and kept, and every other entry is freed at the end.
     */
    public static void renderEvent(float partialTicks) {
        List<BlockPos> removeLights = new ArrayList<>(lightMap.keySet());

        ClientLevel level = Minecraft.getInstance().level;
        for (BlockPos block : lightMap.keySet()) {
            if (level.getBlockEntity(block) instanceof ColoredLanternEntity entity) {
                ColoredLanternLights lights = lightMap.computeIfAbsent(block, pos -> new ColoredLanternLights(entity));
                lights.update(entity, partialTicks);
                removeLights.remove(block);
            }
        }

        for (BlockPos pos : removeLights) {
            ColoredLanternLights light = lightMap.get(pos);
            lightMap.remove(pos);
            if (light == null) return;
            light.remove();
        }
    }
}
