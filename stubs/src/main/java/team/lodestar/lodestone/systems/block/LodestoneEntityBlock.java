// Stand-in for Lodestone's LodestoneEntityBlock: a Block whose block entity type is set after construction.
package team.lodestar.lodestone.systems.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import team.lodestar.lodestone.systems.blockentity.LodestoneBlockEntity;

public class LodestoneEntityBlock<T extends LodestoneBlockEntity> extends Block implements EntityBlock {
    protected Supplier<BlockEntityType<T>> blockEntityType;

    public LodestoneEntityBlock(BlockBehaviour.Properties properties) { super(properties); }

    public LodestoneEntityBlock<T> setBlockEntity(Supplier<BlockEntityType<T>> type) {
        this.blockEntityType = type;
        return this;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // When no block entity type has been set this stub throws, whereas Lodestone's block
        // checks hasTileEntity and returns null.
        if (blockEntityType == null) throw new IllegalStateException("setBlockEntity was never called on " + this);
        return blockEntityType.get().create(pos, state);
    }
}
