// Stand-in for Sable's Pose3dc: read-only pose (position, orientation, rotation point) of a sub-level.
package dev.ryanhcode.sable.companion.math;

import org.joml.Quaterniondc;
import org.joml.Vector3dc;

public interface Pose3dc {
    Vector3dc position();

    Quaterniondc orientation();

    Vector3dc rotationPoint();
}
