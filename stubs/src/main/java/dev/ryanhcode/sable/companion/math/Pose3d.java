// Stand-in for Sable's Pose3d: a sub-level pose; its vectors and quaternion are live, so the host can move it.
package dev.ryanhcode.sable.companion.math;

import org.joml.Quaterniond;
import org.joml.Vector3d;

public record Pose3d(Vector3d position, Quaterniond orientation, Vector3d rotationPoint) implements Pose3dc {
}
