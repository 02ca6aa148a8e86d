// Stand-in for Sable's SableCompanion: finds the sub-level holding a position and projects positions out of it.
package dev.ryanhcode.sable.companion;

import dev.ryanhcode.sable.Sable;
import net.minecraft.core.Position;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public interface SableCompanion {
    SableCompanion INSTANCE = Sable.HELPER;

    SubLevelAccess getContaining(Level level, Position pos);

    Vec3 projectOutOfSubLevel(Level level, Vec3 pos);
}
