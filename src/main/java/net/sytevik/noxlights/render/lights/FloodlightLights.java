/*
 * Keeps one directional area light for each floodlight block position registered through addLight,
 * and reshapes it on every render pass from the block's state. renderEvent walks the registered
 * positions. It refreshes each one that still holds a floodlight entity not switched off by power,
 * and frees and forgets the rest. update derives color, reach, occlusion, facing and position from
 * the block state, and corrects the facing when the block sits inside a Sable sub-level. The
 * static map is shared by every call, so each position has at most one light.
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

import net.sytevik.noxlights.block.ColoredFloodlight;
import net.sytevik.noxlights.block.Floodlight;
import net.sytevik.noxlights.block.blockentity.FloodlightEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaterniondc;
import org.joml.Quaternionf;

public class FloodlightLights {

    /**
     * Handle owned by this instance; it stays registered with the renderer until remove frees it.
     */
    private LightRenderHandle<AreaLightData> lights;
    /**
     * Registry keyed by block position; renderEvent is the only place entries leave it.
     */
    private static final HashMap<BlockPos, FloodlightLights> lightMap = new HashMap<>();

    public static void addLight(FloodlightEntity blockEntity) {
        // A second call for an already registered position keeps the existing light and ignores
        // the new entity.
        lightMap.computeIfAbsent(blockEntity.getBlockPos(), pos -> new FloodlightLights(blockEntity));
    }

    public FloodlightLights(FloodlightEntity blockEntity) {
        LightRenderer lightRenderer = VeilRenderSystem.renderer().getLightRenderer();
        this.lights = lightRenderer.addLight(new AreaLightData());
        // Configured at once, so the light is complete before the next frame draws it.
        this.update(blockEntity);
    }

    /**
     * Rewrites every light property from the current block state, so it can run every frame
     * without tracking what changed.
     */
    public void update(FloodlightEntity blockEntity) {
        Block block = blockEntity.getBlockState().getBlock();
        Direction dir;
        AreaLightData light = this.lights.getLightData();
        int color = 0xffffff;
        // Colored floodlights take the entity's dye color and reach 32 blocks; plain ones stay
        // white (0xffffff) and reach 64.
        if (block instanceof ColoredFloodlight) {
            dir = blockEntity.getBlockState().getValue(ColoredFloodlight.FACING);
            color = blockEntity.color.rgb();
            light.setDistance(32.0f);
            light.setOcclusionEnabled(blockEntity.getBlockState().getValue(ColoredFloodlight.OCCLUDED));

        } else {
            dir = blockEntity.getBlockState().getValue(Floodlight.FACING);
            light.setDistance(64.0f);
            light.setOcclusionEnabled(blockEntity.getBlockState().getValue(Floodlight.OCCLUDED));
        }
        Vec3 posRaw = blockEntity.getBlockPos().getCenter();
        // The centre is mapped through Sable so a block inside a sub-level gets a light at its
        // place in the level; the unmapped centre is still needed below to look up that sub-level.
        Vec3 pos = Sable.HELPER.projectOutOfSubLevel(blockEntity.getLevel(), posRaw);

        light.setColor(color);
        light.setSize(0.25, 0.25);
        light.getPosition().set(pos.x, pos.y, pos.z);
        light.setBrightness(1.0f);
        light.setAngle(0.8f);
        // Each case turns the light toward the block's FACING and pushes it 0.374 from the centre
        // along that axis, just inside the 0.5 block face. SOUTH uses the identity rotation, so
        // the other cases are turns away from +Z; for example, EAST is -90 degrees about Y and
        // DOWN is -90 degrees about X.
        switch (dir) {
            case DOWN -> {
                light.getOrientation().set(new Quaternionf().rotateXYZ((float) Math.toRadians(-90), 0, 0));
                light.getPosition().set(pos.x, pos.y - .374, pos.z);
            }
            case UP -> {
                light.getOrientation().set(new Quaternionf().rotateXYZ((float) Math.toRadians(90), 0, 0));
                light.getPosition().set(pos.x, pos.y + .374, pos.z);
            }
            case NORTH -> {
                light.getOrientation().set(new Quaternionf().rotateXYZ(0, (float) Math.toRadians(-180), 0));
                light.getPosition().set(pos.x, pos.y, pos.z - .374);
            }
            case EAST -> {
                light.getOrientation().set(new Quaternionf().rotateXYZ(0, (float) Math.toRadians(-90), 0));
                light.getPosition().set(pos.x + .374, pos.y, pos.z);
            }
            case SOUTH -> {
                light.getOrientation().set(new Quaternionf().rotateXYZ(0, 0, 0));
                light.getPosition().set(pos.x, pos.y, pos.z + .374);
            }
            case WEST -> {
                light.getOrientation().set(new Quaternionf().rotateXYZ(0, (float) Math.toRadians(90), 0));
                light.getPosition().set(pos.x - .374, pos.y, pos.z);
            }
        }
        // When the block belongs to a sub-level, the facing rotation is multiplied by the inverse
        // of that sub-level's logical pose orientation.
        SubLevelAccess subLevelAccess = SableCompanion.INSTANCE.getContaining(blockEntity.getLevel(), posRaw);
        if (subLevelAccess != null) {
            Pose3dc pose = subLevelAccess.logicalPose();
            Quaterniondc orientationd = pose.orientation();
            Quaternionf orientation = new Quaternionf((float) orientationd.x(), (float) orientationd.y(), (float) orientationd.z(), (float) orientationd.w());

            // Inverts in place, writing the result back into the same quaternion.
            orientation.invert(orientation);
            light.getOrientation().mul(orientation);
        }
    }

    public void remove() {
        this.lights.free();
    }

    public static void renderEvent(float partialTicks) {
        // Starts as every registered position; each position that gets refreshed is struck off,
        // and whatever remains is freed.
        List<BlockPos> removeLights = new ArrayList<>(lightMap.keySet());
        ClientLevel level = Minecraft.getInstance().level;
        for (BlockPos block : lightMap.keySet()) {
            if (level.getBlockEntity(block) instanceof FloodlightEntity entity) {
                boolean powered = false;
                // Only colored floodlights read POWERED; a plain floodlight counts as unpowered
                // and stays lit as long as its entity exists.
                if (level.getBlockState(block).getBlock() instanceof ColoredFloodlight) {
                    powered = entity.getBlockState().getValue(ColoredFloodlight.POWERED);
                }
                if (!powered) {
                    // The loop walks existing keys, so this is only a lookup and never adds an
                    // entry mid-iteration.
                    FloodlightLights lights = lightMap.computeIfAbsent(block, pos -> new FloodlightLights(entity));
                    lights.update(entity);
                    removeLights.remove(block);
                }
            }
        }
        // Once its handle is freed and its key dropped, a position gets no light again until
        // addLight is called for it.
        for (BlockPos pos : removeLights) {
            FloodlightLights light = lightMap.get(pos);
            lightMap.remove(pos);
            if (light == null) return;
            light.remove();
        }
    }

}
