// Stand-in for Minecraft's Direction: the six faces of a block, their axes, normals and rotations.
package net.minecraft.core;

import java.util.Locale;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public enum Direction {
    DOWN(0, -1, 0, Axis.Y),
    UP(0, 1, 0, Axis.Y),
    NORTH(0, 0, -1, Axis.Z),
    SOUTH(0, 0, 1, Axis.Z),
    WEST(-1, 0, 0, Axis.X),
    EAST(1, 0, 0, Axis.X);

    private final Vec3i normal;
    private final Axis axis;

    Direction(int x, int y, int z, Axis axis) {
        this.normal = new Vec3i(x, y, z);
        this.axis = axis;
    }

    public Vec3i getNormal() {
        return normal;
    }

    public Axis getAxis() {
        return axis;
    }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    public Vector3f step() {
        return new Vector3f(normal.getX(), normal.getY(), normal.getZ());
    }

    // The rotation that turns up (+Y) onto this direction; for the horizontal ones it also turns +Z onto down (-Y).
    public Quaternionf getRotation() {
        float half = (float) Math.PI / 2;
        return switch (this) {
            case DOWN -> new Quaternionf().rotationX((float) Math.PI);
            case UP -> new Quaternionf();
            case NORTH -> new Quaternionf().rotationY((float) Math.PI).rotateX(half);
            case SOUTH -> new Quaternionf().rotationX(half);
            case WEST -> new Quaternionf().rotationY(-half).rotateX(half);
            case EAST -> new Quaternionf().rotationY(half).rotateX(half);
        };
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public enum Axis {
        X, Y, Z;

        public boolean isVertical() {
            return this == Y;
        }

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
