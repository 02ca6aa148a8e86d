/*
 * A block whose state holds an axis, a size from 1 to 16 and a FLAT flag. Placement takes the axis
 * from the clicked face, FLAT from whether the player sneaks, and always starts the size at 1.
 * Using the block's own item on it steps SIZE up by one, wrapping from 16 back to 1. It builds on
 * BarrierLikeEntityBlock and ticks its block entity only in client levels.
 */
package net.sytevik.noxlights.block;

import net.sytevik.noxlights.block.blockentity.WallofFogEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class WallofFog<T extends WallofFogEntity> extends BarrierLikeEntityBlock<T> {

    /**
     * Stores only an axis, not a direction, so clicking an UP or a DOWN face both give Y.
     */
    public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class);
    /**
     * Inclusive range 1..16; cycle visits 1, 2, …, 16 and then returns to 1.
     */
    public static final IntegerProperty SIZE = IntegerProperty.create("size", 1, 16);
    public static final BooleanProperty FLAT = BooleanProperty.create("flat");

    public WallofFog(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos blockPos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if(stack.getItem() == this.asItem()) {
            // Example: a wall at size 16 becomes size 1 after this call. Flag 2 updates clients
            // without notifying neighbours, and SUCCESS keeps the held item from being placed.
            level.setBlock(blockPos,state.cycle(SIZE),2);
            // Plays the sculk shrieker's place sound to mark each size step.
            level.playSound(player,blockPos, SoundType.SCULK_SHRIEKER.getPlaceSound(), SoundSource.BLOCKS);
            return ItemInteractionResult.SUCCESS;
        }
        return super.useItemOn(stack, state, level, blockPos, player, hand, hitResult);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // Converts the clicked face to its axis, so NORTH and SOUTH both give Z, and every new
        // wall starts at the smallest size.
        return state.setValue(AXIS, context.getClickedFace().getAxis())
                .setValue(SIZE, 1)
                .setValue(FLAT, context.getPlayer() != null && context.getPlayer().isShiftKeyDown());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // AXIS, SIZE and FLAT must be declared here, or the setValue calls above throw.
        builder.add(AXIS,SIZE,FLAT);
    }

    @Override
    public <E extends BlockEntity> BlockEntityTicker<E> getTicker(Level level, BlockState state, BlockEntityType<E> type) {
        // Returns a ticker only on the client; the cast assumes the block entity here is a
        // WallofFogEntity.
        return level.isClientSide ? (tickLevel, pos, tickState, blockEntity) -> ((WallofFogEntity) blockEntity).clientTick(tickLevel) : null;
    }
}
