/*
 * A placeable block with a client-ticked block entity and two boolean state flags. Placement sets
 * AMBIENT from whether the placing player sneaks and always starts OCCLUDED as true; using the
 * block's own item on it later flips OCCLUDED instead of placing another block. On the client the
 * ticker passes each tick to the block entity's clientTick, while servers get no ticker.
 */
package net.sytevik.noxlights.block;

import net.sytevik.noxlights.block.blockentity.GlowBlockEntity;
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
import net.minecraft.world.phys.BlockHitResult;

public class GlowBlock<T extends GlowBlockEntity> extends BarrierLikeEntityBlock<T> {

    public static final BooleanProperty AMBIENT = BooleanProperty.create("ambient");
    public static final BooleanProperty OCCLUDED = BooleanProperty.create("occluded");

    public GlowBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos blockPos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Only the block's own item toggles the flag; any other stack falls through to the
        // parent's handling.
        if(stack.getItem() == this.asItem()) {
            // cycle on a boolean property flips it, e.g. true becomes false; flag 2 sends the new
            // state to clients without neighbour updates.
            level.setBlock(blockPos,state.cycle(OCCLUDED),2);
            level.playSound(player,blockPos, SoundType.SCULK_CATALYST.getPlaceSound(), SoundSource.BLOCKS);
            // SUCCESS ends the interaction, so the held item is not placed as a new block.
            return ItemInteractionResult.SUCCESS;
        }
        return super.useItemOn(stack, state, level, blockPos, player, hand, hitResult);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // AMBIENT is true only when a player is present and sneaking; a placement with no player
        // gets false.
        return state.setValue(AMBIENT, context.getPlayer() != null && context.getPlayer().isShiftKeyDown())
                .setValue(OCCLUDED, true);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // Both properties must be added here, or the setValue and cycle calls above would fail
        // because the state lacks them.
        builder.add(AMBIENT,OCCLUDED);
    }

    @Override
    public <E extends BlockEntity> BlockEntityTicker<E> getTicker(Level level, BlockState state, BlockEntityType<E> type) {
        // The type argument is ignored and the entity is cast to GlowBlockEntity, so this block's
        // entity must be one; returning null on servers means nothing ticks there.
        return level.isClientSide ? (tickLevel, pos, tickState, blockEntity) -> ((GlowBlockEntity) blockEntity).clientTick(tickLevel) : null;
    }
}
