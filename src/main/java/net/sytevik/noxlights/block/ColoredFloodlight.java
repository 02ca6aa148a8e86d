/*
 * A Floodlight whose state also tracks redstone: POWERED is read on placement and resynced on each
 * neighbour update, on top of whatever Floodlight sets. This POWERED is a separate property object
 * from AlarmLight's, though both are named powered, so code must use this class's constant for
 * these states.
 */
package net.sytevik.noxlights.block;

import net.sytevik.noxlights.block.blockentity.ColoredFloodlightEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class ColoredFloodlight<T extends ColoredFloodlightEntity> extends Floodlight<T> {

    public static final BooleanProperty POWERED = BooleanProperty.create("powered");

    public ColoredFloodlight(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Floodlight's placement state is taken first so its properties are kept, and only POWERED
        // is added to it.
        BlockState state = super.getStateForPlacement(context);
        return state.setValue(POWERED, context.getLevel().hasNeighborSignal(context.getClickedPos()));
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        // This writes only on a mismatch, with flag 2 (clients are told, neighbours are not), so
        // cycle flips the stored value to match the signal.
        if (state.getValue(POWERED) != level.hasNeighborSignal(pos)) level.setBlock(pos, state.cycle(POWERED), 2);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without adding POWERED here, the setValue call in placement would throw for a property
        // that the state does not have.
        super.createBlockStateDefinition(builder);
        builder.add(POWERED);
    }
}
