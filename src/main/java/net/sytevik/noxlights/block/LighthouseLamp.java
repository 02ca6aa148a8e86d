/*
 * A facing lamp block with four state flags. FACING and DUAL are chosen at placement, and OCCLUDED
 * is toggled by using the lamp's own item on it. POWERED tracks whether the position receives a
 * redstone signal: it is read at placement and corrected in neighborChanged whenever a neighbour
 * update finds it stale. The block entity ticks only in client levels.
 */
package net.sytevik.noxlights.block;

import net.sytevik.noxlights.block.blockentity.LighthouseEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import team.lodestar.lodestone.systems.block.LodestoneEntityBlock;

public class LighthouseLamp<T extends LighthouseEntity> extends LodestoneEntityBlock<T> {

    public static final DirectionProperty FACING = DirectionProperty.create("facing");
    public static final BooleanProperty OCCLUDED = BooleanProperty.create("occluded");
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    /**
     * True only when a player was sneaking while placing the lamp.
     */
    public static final BooleanProperty DUAL = BooleanProperty.create("dual");

    public LighthouseLamp(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos blockPos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if(stack.getItem() == this.asItem()) {
            // Same item on the lamp flips OCCLUDED, sends the change to clients with flag 2, and
            // consumes the click so nothing is placed.
            level.setBlock(blockPos,state.cycle(OCCLUDED),2);
            level.playSound(player,blockPos, SoundType.LANTERN.getPlaceSound(), SoundSource.BLOCKS);
            return ItemInteractionResult.SUCCESS;
        }
        return super.useItemOn(stack, state, level, blockPos, player, hand, hitResult);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        return state.setValue(FACING, context.getClickedFace())
                .setValue(OCCLUDED, true)
                .setValue(DUAL, context.getPlayer() != null && context.getPlayer().isShiftKeyDown())
                .setValue(POWERED, context.getLevel().hasNeighborSignal(context.getClickedPos()));
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        // Writes only when the stored flag disagrees with the live signal, so updates that change
        // nothing cost no block write. Example: stored false and a neighbour lever is turned on,
        // so hasNeighborSignal is true, the values differ, and cycle makes the flag true. cycle is
        // enough because a mismatch on a boolean means flipping equals setting the live value.
        if (state.getValue(POWERED) != level.hasNeighborSignal(pos)) level.setBlock(pos, state.cycle(POWERED), 2);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // All four flags must be registered before getStateForPlacement sets them.
        builder.add(FACING,OCCLUDED,POWERED,DUAL);
    }

    @Override
    public <E extends BlockEntity> BlockEntityTicker<E> getTicker(Level level, BlockState state, BlockEntityType<E> type) {
        // The lamp animates only on the client; server levels receive null and never call
        // LighthouseEntity.clientTick.
        return level.isClientSide ? (tickLevel, pos, tickState, blockEntity) -> ((LighthouseEntity) blockEntity).clientTick(tickLevel) : null;
    }
}
