/*
 * Holds the dyed colour of a lighthouse block and copies it to and from the DYED_COLOR item
 * component and the "color" NBT key. On every client tick it passes itself to
 * LighthouseLights.addLight. AlarmLightItem.PRIMARY_COLOR is the default for the field and for NBT
 * that lacks the colour or fails to parse it.
 */
package net.sytevik.noxlights.block.blockentity;

import net.sytevik.noxlights.item.AlarmLightItem;
import net.sytevik.noxlights.registry.common.NoxLightsBlockEntities;
import net.sytevik.noxlights.render.lights.LighthouseLights;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import team.lodestar.lodestone.systems.blockentity.LodestoneBlockEntity;

public class LighthouseEntity extends LodestoneBlockEntity {

    public DyedItemColor color = AlarmLightItem.PRIMARY_COLOR;

    public LighthouseEntity(BlockEntityType<? extends LighthouseEntity> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public LighthouseEntity(BlockPos pos, BlockState state) {
        this(NoxLightsBlockEntities.LIGHTHOUSE_ENTITY.get(), pos, state);
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // Copies the colour onto the DYED_COLOR component. removeComponentsFromTag strips the
        // "color" key so NBT does not hold a second copy.
        components.set(DataComponents.DYED_COLOR, this.color);
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // Keeps the current colour when the incoming components have no DYED_COLOR.
        this.color = componentInput.getOrDefault(DataComponents.DYED_COLOR, this.color);
    }

    @Override
    public void removeComponentsFromTag(CompoundTag tag) {
        tag.remove("color");
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Falls back to AlarmLightItem.PRIMARY_COLOR when the key is absent or does not parse.
        this.color = DyedItemColor.CODEC.parse(NbtOps.INSTANCE, tag.get("color")).result().orElse(AlarmLightItem.PRIMARY_COLOR);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Writes nothing for a null colour; getOrThrow throws on an encoding error.
        if (this.color != null) tag.put("color", DyedItemColor.CODEC.encodeStart(NbtOps.INSTANCE, color).getOrThrow());
        super.saveAdditional(tag, registries);
    }

    public void clientTick(Level level) {
        // This entity has no particle branch. Once the same guards pass, its only per-tick work is
        // registering the light with the entity found at worldPosition.
        if (this.color != null && level.getBlockEntity(worldPosition) != null && this.level != null && !this.isRemoved()) {
            LighthouseLights.addLight((LighthouseEntity) level.getBlockEntity(worldPosition));
        }
    }
}
