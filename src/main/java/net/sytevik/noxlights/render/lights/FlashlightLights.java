/*
 * Gives every player in the client level who holds an enabled flashlight a set of three Veil area
 * lights, kept in a static map keyed by player UUID. renderEvent, run once per frame with the
 * partial tick, picks the hand holding the flashlight and reads its "enabled" flag. It places the
 * beam near the eye, with separate offsets for first and third person, and decides whether the
 * beam should flicker. update then aims all three lights along the view pitch and yaw and applies
 * per-light sizes, angles and brightness. Map entries for players no longer holding a lit
 * flashlight are freed.
 */
package net.sytevik.noxlights.render.lights;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.light.data.AreaLightData;
import foundry.veil.api.client.render.light.renderer.LightRenderHandle;
import foundry.veil.api.client.render.light.renderer.LightRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.sytevik.noxlights.NoxLights;
import net.sytevik.noxlights.registry.common.NoxLightsItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class FlashlightLights {
    /**
     * Index 0 is the narrow main beam, index 1 a wider and dimmer halo, and index 2 a narrow light
     * with negative brightness.
     */
    private final LightRenderHandle<AreaLightData>[] lights = new LightRenderHandle[3];

    /**
     * Phase of game time within a 5-tick cycle, rounded; it decides when a flicker can fire.
     */
    private float ticks = 0;
    private float fade = 1;

    public FlashlightLights() {
        LightRenderer lightRenderer = VeilRenderSystem.renderer().getLightRenderer();
        lights[0] = lightRenderer.addLight(new AreaLightData());
        lights[1] = lightRenderer.addLight(new AreaLightData());
        lights[2] = lightRenderer.addLight(new AreaLightData());
    }


    /**
     * rotX and rotY are the view pitch and yaw in degrees; flicker allows random dimming.
     */
    public void update(Vector3f pos, float rotX, float rotY, float partialTicks, boolean flicker) {
        float range = 48;
        float yellow = 0.3f;

        long levelTick = Minecraft.getInstance().level.getGameTime();

        ticks = (float) levelTick + partialTicks;

        // Rounds to 0 only for phases below 0.5, so a flicker can fire during about half a tick in
        // every five; phases from 4.5 round to 5.
        ticks = Math.round(ticks % 5);

        for (LightRenderHandle<AreaLightData> handle : lights) {
            AreaLightData light = handle.getLightData();
            // The roll runs once per light, so each light draws its own value, from just over 5/6
            // up to 1.
            if (ticks == 0 && flicker) {
                fade = 1f - (NoxLights.RANDOM.nextFloat() / 6);
            } else {
                fade = 1f;
            }

            light.setBrightness(fade);
            light.getPosition().set(pos.x, pos.y, pos.z);
            light.getOrientation().set(new Quaternionf().rotateXYZ((float) Math.toRadians(-rotX), (float) Math.toRadians(rotY), 0));
            // With yellow at 0.3, the colour is (1, 0.85, 0.7).
            light.setColor(1, 1 - yellow / 2, 1 - yellow);
            light.setDistance(range);
            light.setOcclusionEnabled(true);
        }

        // These per-light settings run after the loop and overwrite the shared values it set.
        lights[0].getLightData().setAngle(0.2f);
        lights[0].getLightData().setSize(0.4f, 0.4f);

        // Keeps 40% of the rolled value, with a range of 48 - 8 = 40.
        lights[1].getLightData().setBrightness(lights[1].getLightData().getBrightness() * 0.4f);
        lights[1].getLightData().setAngle(0.7f);
        lights[1].getLightData().setSize(0.6f, 0.6f);
        lights[1].getLightData().setDistance(range - (range / 6));

        // Negative brightness darkens the centre of the beam
        lights[2].getLightData().setBrightness(-0.5f);
        lights[2].getLightData().setAngle(0.15f);
        lights[2].getLightData().setSize(0.2f, 0.2f);
    }

    public void remove() {
        for (LightRenderHandle<AreaLightData> handle : lights) {
            handle.free();
        }
    }

    /**
     * One set of handles per player UUID, created on first use in renderEvent.
     */
    private static final HashMap<UUID, FlashlightLights> lightMap = new HashMap<>();

    public static void renderEvent(float partialTicks) {
        List<UUID> removeLights = new ArrayList<>(lightMap.keySet());

        ClientLevel level = Minecraft.getInstance().level;

        for (AbstractClientPlayer player : level.players()) {
            if (player.getMainHandItem().is(NoxLightsItems.FLASHLIGHT.get()) || player.getOffhandItem().is(NoxLightsItems.FLASHLIGHT.get())) {
                // offHand ends true exactly when the flashlight is in the right arm: main hand
                // with a right main arm, or off hand with a left main arm. It chooses the side of
                // the first-person offset.
                boolean offHand = player.getMainArm() == HumanoidArm.RIGHT;
                boolean firstPerson = player == Minecraft.getInstance().player && Minecraft.getInstance().options.getCameraType().isFirstPerson();
                ItemStack stack;
                if (player.getMainHandItem().is(NoxLightsItems.FLASHLIGHT.get())) {
                    stack = player.getMainHandItem();
                } else {
                    stack = player.getOffhandItem();
                    offHand = player.getMainArm() == HumanoidArm.LEFT;
                }
                // A stack without custom data, or without a true "enabled" flag, gives no light.
                CustomData data = stack.get(DataComponents.CUSTOM_DATA);
                boolean enabled = false;
                if (data != null) {
                    enabled = data.copyTag().getBoolean("enabled");
                }
                if (enabled) {
                    FlashlightLights lights = lightMap.computeIfAbsent(player.getUUID(), (playerId) -> new FlashlightLights());
                    // A quarter turn by rotateY maps (x, 0, z) to (z, 0, -x), so at yaw 0 this is
                    // (0, 0, 0.5) in first person and (0, 0, -1) otherwise.
                    Vec3 forward = rotateY(Mth.HALF_PI, new Vec3(Math.cos(Math.toRadians(player.getViewYRot(partialTicks))), 0, Math.sin(Math.toRadians(player.getViewYRot(partialTicks)))).scale(firstPerson ? -0.5f : 1.0f));
                    // Height above the feet is 1.35 in first person and 1.0 otherwise, minus 0.3
                    // when crouching and 1 when crawling. In third person the side angle is 0,
                    // giving 0.8·forward − forward, i.e. (0, 0, 0.2) at yaw 0. In first person,
                    // 0.3·forward is turned a quarter turn toward the held side, giving (−0.15, 0,
                    // −0.5) at yaw 0 with offHand true.
                    Vec3 pos = player.getPosition(partialTicks).add(0, (firstPerson ? 1.35f : 1.00f) - (player.isCrouching() ? 0.3f : 0.00f) - (player.isVisuallyCrawling() ? 1 : 0), 0)
                            .add(rotateY(Mth.PI / 2 * (offHand ? -1 : 1) * (firstPerson ? 1 : 0), forward.scale(firstPerson ? 0.3 : 0.8)).add(forward.scale(-1)));


                    // Flickers under darkness or blindness, or when any Warden is within a
                    // 32-block box centred on the light, which reaches 16 blocks each way.
                    boolean flicker = player.hasEffect(MobEffects.DARKNESS)
                            || player.hasEffect(MobEffects.BLINDNESS)
                            || !level.getEntitiesOfClass(Warden.class, AABB.ofSize(pos, 32, 32, 32)).isEmpty();



                    lights.update(
                            new Vector3f((float)pos.x, (float) pos.y, (float) pos.z),
                            player.getViewXRot(partialTicks),
                            player.getViewYRot(partialTicks),
                            partialTicks,
                            flicker
                    );
                    removeLights.remove(player.getUUID());
                }
            }
        }

        // Players who dropped or switched off the flashlight, or who left the level, are still
        // candidates here and have their handles freed.
        for (UUID uuid : removeLights) {
            FlashlightLights light = lightMap.get(uuid);
            lightMap.remove(uuid);
            if (light == null) return;
            light.remove();
        }
    }

    /**
     * Rotates about the Y axis by angle radians and keeps y; a quarter turn maps (1, 0, 0) to (0,
     * 0, -1).
     */
    private static Vec3 rotateY(double angle, Vec3 original) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new Vec3(
                original.z * sin + original.x * cos,
                original.y,
                original.z * cos - original.x * sin
        );
    }
}
