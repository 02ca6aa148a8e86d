/*
 * An entity block that never draws its own block model and always places in its default state,
 * whatever the click. The INVISIBLE render shape skips only the block model, so block entity
 * rendering still runs.
 */
package net.sytevik.noxlights.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import team.lodestar.lodestone.systems.block.LodestoneEntityBlock;
import team.lodestar.lodestone.systems.blockentity.LodestoneBlockEntity;

public class BarrierLikeEntityBlock<T extends LodestoneBlockEntity> extends LodestoneEntityBlock<T> {

    public BarrierLikeEntityBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return this.defaultBlockState();
    }
}
