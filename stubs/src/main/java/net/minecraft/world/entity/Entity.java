// Stand-in for Minecraft's Entity: a position, view angles, a pose and an id in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private float xRot;
    private float yRot;
    private boolean shiftKeyDown;
    private Pose pose = Pose.STANDING;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 position() {
        return position;
    }

    /**
     * The partial tick is ignored and the current position is returned; the game interpolates from
     * the previous tick's position.
     */
    public Vec3 getPosition(float partialTick) {
        return position;
    }

    public float getEyeHeight() {
        return pose == Pose.CROUCHING ? 1.27f : pose == Pose.SWIMMING ? 0.4f : 1.62f;
    }

    public Vec3 getEyePosition(float partialTick) {
        return position.add(0, getEyeHeight(), 0);
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /**
     * The partial tick is ignored here; the game interpolates between the previous and current
     * rotation unless the partial tick is 1.
     */
    public float getViewXRot(float partialTick) {
        return xRot;
    }

    public float getViewYRot(float partialTick) {
        return yRot;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    // Sneaking crouches, as the game's next tick would.
    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
        setPose(shiftKeyDown ? Pose.CROUCHING : Pose.STANDING);
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public boolean isCrouching() {
        return pose == Pose.CROUCHING;
    }

    public boolean isVisuallyCrawling() {
        return pose == Pose.SWIMMING;
    }
}
