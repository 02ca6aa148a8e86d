// Stand-in for Minecraft's Level: blocks, block entities, entities, redstone power and game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {
    };
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<BlockPos> powered = new HashSet<>();
    private final List<Entity> entities = new ArrayList<>();
    protected long gameTime;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    // Sets a block; a new block gets a new block entity, the same block keeps its own with the new state.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (old.getBlock() != state.getBlock()) {
            if (blockEntity != null) blockEntities.remove(pos).setRemoved();
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.newBlockEntity(pos, state);
                created.setLevel(this);
                blockEntities.put(pos, created);
            }
        } else if (blockEntity != null) {
            blockEntity.setBlockState(state);
        }
        // Flags are ignored and success is always reported; Minecraft returns false when the state
        // is unchanged or the position is outside the build height.
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // This always places air and ignores isMoving; Minecraft leaves the position's fluid
        // behind, so a waterlogged block becomes water.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Collection<BlockEntity> getBlockEntities() {
        return List.copyOf(blockEntities.values());
    }

    public long getGameTime() {
        return gameTime;
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        // Only positions switched on through setPowered give power; Minecraft asks each
        // neighbouring block for its signal, so a redstone block placed with setBlock powers
        // nothing here.
        for (Direction direction : Direction.values()) {
            if (powered.contains(pos.relative(direction))) return true;
        }
        return false;
    }

    // Powers or unpowers a position, as a redstone block placed or taken there would; its neighbours are told.
    public void setPowered(BlockPos pos, boolean on) {
        if (on ? powered.add(pos) : powered.remove(pos)) updateNeighborsAt(pos, getBlockState(pos).getBlock());
    }

    public void updateNeighborsAt(BlockPos pos, Block block) {
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.relative(direction);
            getBlockState(neighbor).handleNeighborChanged(this, neighbor, block, pos, false);
        }
    }

    @SuppressWarnings("unchecked")
    public void tickBlockEntities() {
        for (BlockEntity blockEntity : getBlockEntities()) {
            BlockState state = blockEntity.getBlockState();
            if (!blockEntity.isRemoved() && state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntityTicker<BlockEntity> ticker = entityBlock.getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType());
                if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source) {
        playedSounds.add(sound);
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        // Only the entity's position point is tested against the box; Minecraft matches each
        // entity whose bounding box intersects it.
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> box.contains(e.position())).toList();
    }

    public HolderLookup.Provider registryAccess() {
        return REGISTRIES;
    }
}
