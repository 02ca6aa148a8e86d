// Stand-in for Lodestone's LodestoneBlockEntity: the plain BlockEntity base of the mod's block entities.
package team.lodestar.lodestone.systems.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class LodestoneBlockEntity extends BlockEntity {
    public LodestoneBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
}
