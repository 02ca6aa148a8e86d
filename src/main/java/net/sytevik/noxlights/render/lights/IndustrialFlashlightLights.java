/*
 * Gives every player holding a switched-on industrial flashlight a three-light beam that follows
 * the view, including pitch, and dims with the item's stored energy. renderEvent, run per frame,
 * reads the held stack's enabled flag from its custom data and turns its energy into a factor
 * between 0.5 and 1. It places the beam at the hand and passes this to the player's light set,
 * created on first use and kept in a map keyed by UUID. update gives all three lights the same
 * settings, then shapes them into a narrow core, a wider and shorter spill, and a tight third
 * light. Players whose flashlight is off or put away have their lights freed.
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
import net.sytevik.noxlights.util.NoxLightsEnergy;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class IndustrialFlashlightLights {

    /**
     * Index 0 is the core beam, 1 the wide spill and 2 the tight third light; update shapes them
     * in that order after the shared pass.
     */
    private final LightRenderHandle<AreaLightData>[] lights = new LightRenderHandle[3];
    /**
     * Rounded position within a 5-tick cycle, recomputed from game time on every update rather
     * than accumulated.
     */
    private float ticks = 0f;
    /**
     * Per-light flicker multiplier, overwritten for each light in the loop.
     */
    private float fade = 1.0f;

    public IndustrialFlashlightLights() {
        LightRenderer lightRenderer = VeilRenderSystem.renderer().getLightRenderer();
        this.lights[0] = lightRenderer.addLight(new AreaLightData());
        this.lights[1] = lightRenderer.addLight(new AreaLightData());
        this.lights[2] = lightRenderer.addLight(new AreaLightData());
    }

    public void update(Vector3f pos, float rotX, float rotY, float energyFactor, float partialTicks, boolean flicker) {
        // At full factor the reach is 128 blocks and the brightness 1; at the 0.5 floor they are
        // 64 and 0.5.
        float range = 128f * energyFactor;
        float brightness = 1f * energyFactor;
        long levelTick = Minecraft.getInstance().level.getGameTime();
        ticks = levelTick + partialTicks;
        // Reads 0 only while the remainder is below 0.5, a tenth of each cycle; remainders of 4.5
        // and above round to 5.
        ticks = Math.round(ticks % 5);
        if (flicker) {
            // Disturbance halves the reach and cuts brightness to 80%, so at full energy the
            // values are 64 blocks and 0.8.
            range *= 0.5f;
            brightness *= 0.8f;
        }
        for (LightRenderHandle<AreaLightData> handle : lights) {
            AreaLightData light = handle.getLightData();
            // Fade is drawn separately for each light, so the three flicker independently. It
            // applies only under disturbance or at the 0.5 energy floor, and only while ticks is
            // 0, with values in (0.833, 1].
            if ((flicker || energyFactor <= 0.5f) && ticks == 0f) {
                fade = 1f - NoxLights.RANDOM.nextFloat() / 6;
            } else {
                fade = 1.0f;
            }

            light.setBrightness(brightness * fade);
            light.setDistance(range * fade);
            light.getPosition().set(pos.x, pos.y, pos.z);
            // Pitch is negated and applied about X, then yaw about Y; all three lights share this
            // orientation.
            light.getOrientation().set(new Quaternionf().rotateXYZ((float) Math.toRadians(-rotX), (float) Math.toRadians(rotY), 0));
            light.setColor(1.0f, 1.0f, 1.0f);
            light.setOcclusionEnabled(true);
        }
        AreaLightData light1 = this.lights[0].getLightData();
        AreaLightData light2 = this.lights[1].getLightData();
        AreaLightData light3 = this.lights[2].getLightData();
        light1.setAngle(0.4f);
        light1.setSize(0.4f, 0.4f);
        // The spill takes 40% of the shared brightness and five sixths of the shared reach, so 128
        // becomes about 106.7.
        light2.setBrightness(light2.getBrightness() * 0.4f);
        light2.setAngle(0.8f);
        light2.setSize(0.6f, 0.6f);
        light2.setDistance(light2.getDistance() - light2.getDistance() / 6);
        // The third light's brightness is flipped in sign and halved, so 1.0 becomes −0.5.
        light3.setBrightness(light3.getBrightness() * -0.5f);
        light3.setAngle(0.3f);
        light3.setSize(0.3f, 0.3f);
    }

    public void remove() {
        for (LightRenderHandle<AreaLightData> handle : this.lights) {
            handle.free();
        }
    }

    private static final HashMap<UUID, IndustrialFlashlightLights> lightMap = new HashMap<>();

    public static void renderEvent(float partialTicks) {
        // UUIDs left in this list after the scan belong to players whose flashlight is gone or
        // switched off.
        List<UUID> removeLights = new ArrayList<>(lightMap.keySet());
        ClientLevel level = Minecraft.getInstance().level;
        for (AbstractClientPlayer player : level.players()) {
            if (player.getMainHandItem().is(NoxLightsItems.INDUSTRIAL_FLASHLIGHT.get()) || player.getOffhandItem().is(NoxLightsItems.INDUSTRIAL_FLASHLIGHT.get())) {
                boolean offHand = player.getMainArm() == HumanoidArm.RIGHT;
                boolean firstPerson = player == Minecraft.getInstance().player && Minecraft.getInstance().options.getCameraType().isFirstPerson();
                ItemStack stack;
                if (player.getMainHandItem().is(NoxLightsItems.INDUSTRIAL_FLASHLIGHT.get())) {
                    stack = player.getMainHandItem();
                } else {
                    stack = player.getOffhandItem();
                    offHand = player.getMainArm() == HumanoidArm.LEFT;
                }
                // A stack with no custom data, or with no enabled key, counts as off.
                CustomData data = stack.get(DataComponents.CUSTOM_DATA);
                boolean enabled = false;
                if (data != null) {
                    enabled = data.copyTag().getBoolean("enabled");
                }
                if (enabled) {
                    IndustrialFlashlightLights lights = lightMap.computeIfAbsent(player.getUUID(), playerId -> new IndustrialFlashlightLights());
                    // Energy is read into floats so the ratio below is not truncated by integer
                    // division.
                    float energy = NoxLightsEnergy.getEnergyStorage(stack).getEnergyStored();
                    float maxEnergy = NoxLightsEnergy.getEnergyStorage(stack).getMaxEnergyStored();
                    Vec3 forward = rotateY((float) Math.PI / 2, new Vec3(Math.cos(Math.toRadians(player.getViewYRot(partialTicks))), 0, Math.sin(Math.toRadians(player.getViewYRot(partialTicks)))).scale(firstPerson ? -0.5 : 1));
                    // Uses the same hand placement as the colored lantern: in third person 0.2
                    // ahead of the body at height 1, in first person 0.5 behind and 0.15 sideways
                    // at height 1.35.
                    Vec3 pos = player.getPosition(partialTicks).add(0, (firstPerson ? 1.35f : 1) - (player.isCrouching() ? 0.3f : 0) - (player.isVisuallyCrawling() ? 1 : 0), 0).add(rotateY((float) Math.PI / 2 * (offHand ? -1 : 1) * (firstPerson ? 1 : 0), forward.scale(firstPerson ? 0.3 : 0.8)).add(forward.scale(-1)));
                    // Darkness, blindness, or a warden inside a 32-block cube around the beam's
                    // origin counts as disturbance.
                    boolean flicker = player.hasEffect(MobEffects.DARKNESS) || player.hasEffect(MobEffects.BLINDNESS) || !level.getEntitiesOfClass(Warden.class, AABB.ofSize(pos, 32, 32, 32)).isEmpty();
                    // The factor is energy over an eighth of capacity, clamped to [0.5, 1]. With a
                    // capacity of 8000, storing 1000 or more gives 1, 600 gives 0.6, and 400 or
                    // less gives 0.5.
                    lights.update(new Vector3f((float) pos.x, (float) pos.y, (float) pos.z), player.getViewXRot(partialTicks), player.getViewYRot(partialTicks), Math.clamp(energy / (maxEnergy / 8.0f), 0.5f, 1.0f), partialTicks, flicker);
                    removeLights.remove(player.getUUID());
                }
            }
        }
        // Sets left over are freed and their entries dropped, so re-enabling the flashlight
        // creates a fresh set.
        for (UUID uuid : removeLights) {
            IndustrialFlashlightLights light = lightMap.get(uuid);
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
