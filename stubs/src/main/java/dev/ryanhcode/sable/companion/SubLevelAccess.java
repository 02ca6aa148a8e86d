// Stand-in for Sable's SubLevelAccess: a sub-level, seen through its pose.
package dev.ryanhcode.sable.companion;

import dev.ryanhcode.sable.companion.math.Pose3dc;

public interface SubLevelAccess {
    Pose3dc logicalPose();
}
