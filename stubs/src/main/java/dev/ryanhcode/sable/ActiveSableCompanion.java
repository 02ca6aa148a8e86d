// Stand-in for Sable's ActiveSableCompanion: block regions made sub-levels by the host (addSubLevel) with a pose.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.companion.SableCompanion;
import dev.ryanhcode.sable.companion.SubLevelAccess;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Position;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3d;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActiveSableCompanion implements SableCompanion {
    private record SubLevel(Level level, BlockPos min, BlockPos max, Pose3d logicalPose) implements SubLevelAccess {
        boolean contains(Level l, Position p) {
            int x = (int) Math.floor(p.x()), y = (int) Math.floor(p.y()), z = (int) Math.floor(p.z());
            return l == level && x >= min.getX() && x <= max.getX() && y >= min.getY() && y <= max.getY()
                    && z >= min.getZ() && z <= max.getZ();
        }
    }

    private final List<SubLevel> subLevels = new CopyOnWriteArrayList<>();

    public SubLevelAccess addSubLevel(Level level, BlockPos min, BlockPos max, Pose3d pose) {
        SubLevel s = new SubLevel(level, new BlockPos(Math.min(min.getX(), max.getX()), Math.min(min.getY(), max.getY()), Math.min(min.getZ(), max.getZ())),
                new BlockPos(Math.max(min.getX(), max.getX()), Math.max(min.getY(), max.getY()), Math.max(min.getZ(), max.getZ())), pose);
        subLevels.add(s);
        return s;
    }

    @Override
    public SubLevelAccess getContaining(Level level, Position pos) {
        for (SubLevel s : subLevels) if (s.contains(level, pos)) return s;
        return null;
    }

    @Override
    public Vec3 projectOutOfSubLevel(Level level, Vec3 pos) {
        SubLevelAccess s = getContaining(level, pos);
        if (s == null) return pos;
        Pose3dc pose = s.logicalPose();
        Vector3d p = new Vector3d(pos.x, pos.y, pos.z).sub(pose.rotationPoint());
        pose.orientation().transform(p).add(pose.position());
        return new Vec3(p.x, p.y, p.z);
    }
}
