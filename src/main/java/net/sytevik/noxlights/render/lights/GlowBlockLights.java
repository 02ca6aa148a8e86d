/*
 * Keeps one point light per registered glow block position, matched to the block's dye color,
 * ambient mode and occlusion flag. addLight creates a light only for a new position. renderEvent,
 * run per frame, refreshes each registered position that still holds a glow block entity and frees
 * the rest. Each light is centred on its block, mapped through Sable's sub-level projection.
 */
package net.sytevik.noxlights.render.lights;

import dev.ryanhcode.sable.Sable;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.light.data.PointLightData;
import foundry.veil.api.client.render.light.renderer.LightRenderHandle;
import foundry.veil.api.client.render.light.renderer.LightRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sytevik.noxlights.block.GlowBlock;
import net.sytevik.noxlights.block.blockentity.GlowBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public class GlowBlockLights {

    private LightRenderHandle<PointLightData> lights;
    /**
     * Shared by all instances, with one entry per block position.
     */
    private static final HashMap<BlockPos, GlowBlockLights> lightMap = new HashMap<>();

    public static void addLight(GlowBlockEntity blockEntity) {
        lightMap.computeIfAbsent(blockEntity.getBlockPos(), pos -> new GlowBlockLights(blockEntity));
    }

    public GlowBlockLights(GlowBlockEntity blockEntity) {
        LightRenderer lightRenderer = VeilRenderSystem.renderer().getLightRenderer();
        this.lights = lightRenderer.addLight(new PointLightData());
        this.update(blockEntity);
    }

    public void update(GlowBlockEntity blockEntity) {
        PointLightData light = this.lights.getLightData();
        light.setColor(blockEntity.color.rgb());
        Vec3 posRaw = blockEntity.getBlockPos().getCenter();
        // Projects the block centre out of any sub-level, so the light lands where the block
        // appears in the level.
        Vec3 pos = Sable.HELPER.projectOutOfSubLevel(blockEntity.getLevel(), posRaw);
        light.setPosition(pos.x, pos.y, pos.z);
        // Ambient blocks give a faint, wide fill (brightness 0.2, radius 128); other blocks give a
        // bright, close glow (brightness 1.0, radius 8).
        if (blockEntity.getBlockState().getValue(GlowBlock.AMBIENT)) {
            light.setBrightness(0.2f);
            light.setRadius(128f);
        } else {
            light.setBrightness(1.0f);
            light.setRadius(8f);
        }
        light.setOcclusionEnabled(blockEntity.getBlockState().getValue(GlowBlock.OCCLUDED));
    }

    public void remove() {
        this.lights.free();
    }

    public static void renderEvent(float partialTicks) {
        // Every registered position is presumed gone until the loop below finds its entity still
        // present.
        List<BlockPos> removeLights = new ArrayList<>(lightMap.keySet());
        ClientLevel level = Minecraft.getInstance().level;
        for (BlockPos block : lightMap.keySet()) {
            BlockEntity entity = level.getBlockEntity(block);
            if (entity instanceof GlowBlockEntity glowBlockEntity) {
                // Only existing keys are walked, so this always finds the stored light and never
                // changes the map mid-iteration.
                GlowBlockLights lights = lightMap.computeIfAbsent(block, pos -> new GlowBlockLights(glowBlockEntity));
                lights.update(glowBlockEntity);
                removeLights.remove(block);
            }
        }
        // Positions no longer holding a glow block entity lose both their light and their map
        // entry.
        for (BlockPos pos : removeLights) {
            GlowBlockLights light = lightMap.get(pos);
            lightMap.remove(pos);
            if (light == null) return;
            light.remove();
        }
    }

}
