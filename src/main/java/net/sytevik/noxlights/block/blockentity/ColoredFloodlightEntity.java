/*
 * A floodlight entity with its own block entity type, so NoxLightsClient can bind the coloured
 * floodlight renderer to it; colour storage, saving and clientTick come unchanged from
 * FloodlightEntity.
 */
package net.sytevik.noxlights.block.blockentity;

import net.sytevik.noxlights.registry.common.NoxLightsBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ColoredFloodlightEntity extends FloodlightEntity {

    public ColoredFloodlightEntity(BlockEntityType<? extends ColoredFloodlightEntity> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
    public ColoredFloodlightEntity(BlockPos pos, BlockState state) {
        this(NoxLightsBlockEntities.COLORED_FLOODLIGHT_ENTITY.get(), pos, state);
    }
}
