/*
 * Gives every player holding a colored lantern item a cluster of three area lights that follow the
 * hand and flicker. renderEvent, run per frame, finds lantern holders and reads the held stack's
 * dye color. It then works out a hand position from camera mode, pose and look direction, and
 * passes it to the player's light set, created on first use and kept in a map keyed by player
 * UUID. update draws a new flicker cycle whenever the tick counter reaches a cycle boundary, then
 * eases brightness toward a random target across that cycle. Players who stop holding the lantern
 * have their lights freed.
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
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class HandLanternLights {

    /**
     * The three lights share color, brightness and position and differ only in yaw, fanning out
     * ahead and to both sides.
     */
    private final LightRenderHandle<AreaLightData>[] lights = new LightRenderHandle[3];
    /**
     * Length of the current flicker cycle in ticks; it is 0 until the first update draws one.
     */
    private float flicker = 0f;
    /**
     * Brightness target for the end of the current cycle.
     */
    private float fade = 1.0f;
    /**
     * Brightness captured at the start of the cycle, used as the starting point of the
     * interpolation.
     */
    private float brightness = 0.0f;

    public HandLanternLights() {
        LightRenderer lightRenderer = VeilRenderSystem.renderer().getLightRenderer();
        this.lights[0] = lightRenderer.addLight(new AreaLightData());
        this.lights[1] = lightRenderer.addLight(new AreaLightData());
        this.lights[2] = lightRenderer.addLight(new AreaLightData());
    }

    public void update(Vector3f pos, float rotY, int color, float partialTicks, boolean eerie) {
        long levelTick = Minecraft.getInstance().level.getGameTime();
        // While flicker is 0 on the first call, the float remainder is NaN and Math.round gives 0,
        // so a cycle is always drawn then. For example, flicker 4 at game time 1002 gives 1002 % 4
        // = 2.
        int wholeTicks = Math.round(levelTick % flicker);
        if (wholeTicks == 0f) {
            // Eerie cycles last 1 to 3 ticks with targets in (0.65, 0.9]; normal cycles last 2 to
            // 10 ticks with targets in (1.075, 1.2].
            flicker = eerie ? NoxLights.RANDOM.nextIntBetweenInclusive(1, 3) : NoxLights.RANDOM.nextIntBetweenInclusive(2, 10);
            fade = eerie ? 0.9f - NoxLights.RANDOM.nextFloat() / 4 : 1.2f - NoxLights.RANDOM.nextFloat() / 8;
            // Starting from the brightness the first light currently shows keeps the level
            // continuous across cycle boundaries.
            brightness = this.lights[0].getLightData().getBrightness();
        }
        for (LightRenderHandle<AreaLightData> handle : lights) {
            AreaLightData light = handle.getLightData();
            light.setColor(color);
            // Eases from the captured brightness toward the target as (wholeTicks + partialTicks)
            // / flicker runs from 0 toward 1, then clamps the result to [0.5, 1.2]. With start
            // 1.0, target 0.7, flicker 4 and 2.5 ticks elapsed: 1.0 + 0.625 × (0.7 − 1.0) ≈ 0.81.
            light.setBrightness(Math.clamp(Mth.lerp((wholeTicks + partialTicks) / flicker, brightness, fade), 0.5f, 1.2f));
            light.getPosition().set(pos.x, pos.y, pos.z);
            light.setDistance(24f);
            light.setAngle(1f);
            light.setSize(0.25, 0.5f);
            light.setOcclusionEnabled(true);
        }
        AreaLightData light1 = this.lights[0].getLightData();
        AreaLightData light2 = this.lights[1].getLightData();
        AreaLightData light3 = this.lights[2].getLightData();
        // Yaw only: the lights point at rotY and a quarter turn to either side, and pitch is
        // ignored.
        light1.getOrientation().set(new Quaternionf().rotateXYZ(0, (float) Math.toRadians(rotY), 0));
        light2.getOrientation().set(new Quaternionf().rotateXYZ(0, (float) Math.toRadians(rotY + 90), 0));
        light3.getOrientation().set(new Quaternionf().rotateXYZ(0, (float) Math.toRadians(rotY - 90), 0));
    }

    public void remove() {
        for (LightRenderHandle<AreaLightData> handle : this.lights) {
            handle.free();
        }
    }

    private static final HashMap<UUID, HandLanternLights> lightMap = new HashMap<>();

    public static void renderEvent(float partialTicks) {
        // UUIDs still in this list after the scan belong to players no longer holding a lantern.
        List<UUID> removeLights = new ArrayList<>(lightMap.keySet());
        ClientLevel level = Minecraft.getInstance().level;
        for (AbstractClientPlayer player : level.players()) {
            if (player.getMainHandItem().is(NoxLightsItems.COLORED_LANTERN_ITEM.get()) || player.getOffhandItem().is(NoxLightsItems.COLORED_LANTERN_ITEM.get())) {
                // Ends up true when the lantern is in the right hand (main hand with a right main
                // arm, or off hand with a left one); it only sets the sign of the sideways offset.
                boolean offHand = player.getMainArm() == HumanoidArm.RIGHT;
                boolean firstPerson = player == Minecraft.getInstance().player && Minecraft.getInstance().options.getCameraType().isFirstPerson();
                ItemStack stack;
                // The main hand wins when both hands hold a lantern.
                if (player.getMainHandItem().is(NoxLightsItems.COLORED_LANTERN_ITEM.get())) {
                    stack = player.getMainHandItem();
                } else {
                    stack = player.getOffhandItem();
                    offHand = player.getMainArm() == HumanoidArm.LEFT;
                }
                // Fallback color for a stack without a dye component.
                int color = DyedItemColor.getOrDefault(stack, 16580606);

                HandLanternLights lights = lightMap.computeIfAbsent(player.getUUID(), playerId -> new HandLanternLights());

                // Rotating (cos yaw, 0, sin yaw) a quarter turn gives (sin yaw, 0, −cos yaw),
                // which points opposite the horizontal view direction; for example, yaw 0 gives
                // (0, 0, −1) while the player faces +Z. It is scaled by 1 in third person and by
                // −0.5 in first person, where it then points ahead.
                Vec3 forward = rotateY((float) Math.PI / 2, new Vec3(Math.cos(Math.toRadians(player.getViewYRot(partialTicks))), 0, Math.sin(Math.toRadians(player.getViewYRot(partialTicks)))).scale(firstPerson ? -0.5 : 1));
                // In third person the light sits at height 1, with 0.8·forward − forward placing
                // it 0.2 ahead of the body. In first person it sits at height 1.35, 0.15 to the
                // side chosen by offHand and 0.5 behind along the view. Crouching lowers it by 0.3
                // and crawling by 1.
                Vec3 pos = player.getPosition(partialTicks).add(0, (firstPerson ? 1.35f : 1) - (player.isCrouching() ? 0.3f : 0) - (player.isVisuallyCrawling() ? 1 : 0), 0).add(rotateY((float) Math.PI / 2 * (offHand ? -1 : 1) * (firstPerson ? 1 : 0), forward.scale(firstPerson ? 0.3 : 0.8)).add(forward.scale(-1)));
                // Darkness, blindness, or any warden inside a 32-block cube centred on the light
                // switches to the fast, dim eerie flicker.
                boolean flicker = player.hasEffect(MobEffects.DARKNESS) || player.hasEffect(MobEffects.BLINDNESS) || !level.getEntitiesOfClass(Warden.class, AABB.ofSize(pos, 32, 32, 32)).isEmpty();
                lights.update(new Vector3f((float) pos.x, (float) pos.y, (float) pos.z), player.getViewYRot(partialTicks), color, partialTicks, flicker);
                removeLights.remove(player.getUUID());
            }
        }
        // Freed sets are dropped from the map, so a player who picks the lantern up again gets a
        // fresh set.
        for (UUID uuid : removeLights) {
            HandLanternLights light = lightMap.get(uuid);
            lightMap.remove(uuid);
            if (light == null) return;
            light.remove();
        }
    }

    // Rotates a vector around the Y axis by the given angle in radians.
    private static Vec3 rotateY(double angle, Vec3 original) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new Vec3((original.x * cos) + (original.z * sin), original.y, (original.z * cos) - (original.x * sin));
    }

}
