// Stand-in for Minecraft's BlockPos: the position of a block.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos relative(Direction direction) {
        Vec3i n = direction.getNormal();
        return new BlockPos(getX() + n.getX(), getY() + n.getY(), getZ() + n.getZ());
    }

    public Vec3 getCenter() {
        return Vec3.atCenterOf(this);
    }
}
