/*
 * Registers the mod's block-entity types under the noxlights namespace through a deferred
 * register. Each type's supplier runs only when the registry fires. At that point it calls
 * getBlocks, which picks the blocks the type may attach to from NoxLightsBlocks by their Java
 * class. NoxLightsBlocks in turn hands these same suppliers to its blocks through setBlockEntity,
 * so the two registers refer to each other lazily rather than at class load.
 */
package net.sytevik.noxlights.registry.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.sytevik.noxlights.block.AlarmLight;
import net.sytevik.noxlights.block.ColoredFloodlight;
import net.sytevik.noxlights.block.ColoredLantern;
import net.sytevik.noxlights.block.Floodlight;
import net.sytevik.noxlights.block.GlowBlock;
import net.sytevik.noxlights.block.LighthouseLamp;
import net.sytevik.noxlights.block.WallofFog;
import net.sytevik.noxlights.block.WallofGlitter;
import net.sytevik.noxlights.block.blockentity.AlarmLightEntity;
import net.sytevik.noxlights.block.blockentity.ColoredFloodlightEntity;
import net.sytevik.noxlights.block.blockentity.ColoredLanternEntity;
import net.sytevik.noxlights.block.blockentity.FloodlightEntity;
import net.sytevik.noxlights.block.blockentity.GlowBlockEntity;
import net.sytevik.noxlights.block.blockentity.LighthouseEntity;
import net.sytevik.noxlights.block.blockentity.WallofFogEntity;
import net.sytevik.noxlights.block.blockentity.WallofGlitterEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NoxLightsBlockEntities {
    /**
     * Must be attached to the mod event bus for any of the suppliers below to run.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "noxlights");

    /**
     * This type and the next one cover the same GlowBlock blocks under different ids. The
     * glow_block block itself is wired to this glow_block_entity id.
     */
    public static final Supplier<BlockEntityType<GlowBlockEntity>> OLD_GLOW_BLOCK_ENTITY = BLOCK_ENTITIES.register("glow_block_entity", () -> BlockEntityType.Builder.of(GlowBlockEntity::new, getBlocks(GlowBlock.class)).build(null));
    public static final Supplier<BlockEntityType<GlowBlockEntity>> GLOW_BLOCK_ENTITY = BLOCK_ENTITIES.register("new_glow_block_entity", () -> BlockEntityType.Builder.of(GlowBlockEntity::new, getBlocks(GlowBlock.class)).build(null));
    public static final Supplier<BlockEntityType<WallofGlitterEntity>> WALL_OF_GLITTER_ENTITY = BLOCK_ENTITIES.register("wall_of_glitter_entity", () -> BlockEntityType.Builder.of(WallofGlitterEntity::new, getBlocks(WallofGlitter.class)).build(null));
    /**
     * build(null) passes no data-fixer type.
     */
    public static final Supplier<BlockEntityType<WallofFogEntity>> WALL_OF_FOG_ENTITY = BLOCK_ENTITIES.register("wall_of_fog_entity", () -> BlockEntityType.Builder.of(WallofFogEntity::new, getBlocks(WallofFog.class)).build(null));
    public static final Supplier<BlockEntityType<ColoredLanternEntity>> COLORED_LANTERN_ENTITY = BLOCK_ENTITIES.register("colored_lantern_entity", () -> BlockEntityType.Builder.of(ColoredLanternEntity::new, getBlocks(ColoredLantern.class)).build(null));
    public static final Supplier<BlockEntityType<FloodlightEntity>> FLOODLIGHT_ENTITY = BLOCK_ENTITIES.register("floodlight_entity", () -> BlockEntityType.Builder.of(FloodlightEntity::new, getBlocks(Floodlight.class)).build(null));
    public static final Supplier<BlockEntityType<ColoredFloodlightEntity>> COLORED_FLOODLIGHT_ENTITY = BLOCK_ENTITIES.register("colored_floodlight_entity", () -> BlockEntityType.Builder.of(ColoredFloodlightEntity::new, getBlocks(ColoredFloodlight.class)).build(null));
    public static final Supplier<BlockEntityType<AlarmLightEntity>> ALARM_LIGHT_ENTITY = BLOCK_ENTITIES.register("alarm_light_entity", () -> BlockEntityType.Builder.of(AlarmLightEntity::new, getBlocks(AlarmLight.class)).build(null));
    public static final Supplier<BlockEntityType<LighthouseEntity>> LIGHTHOUSE_ENTITY = BLOCK_ENTITIES.register("lighthouse_entity", () -> BlockEntityType.Builder.of(LighthouseEntity::new, getBlocks(LighthouseLamp.class)).build(null));

    /**
     * Resolves the valid blocks for a type at registration time. A holder is kept only if it is
     * already bound and its block is an instance of at least one given class. Because isInstance
     * also accepts subclasses, a block whose class extends a requested class is included too. If
     * there are no matches, or no classes are given, the result is an empty array.
     */
    public static Block[] getBlocks(Class<?>... blockClasses) {
        Collection<DeferredHolder<Block, ? extends Block>> blocks = NoxLightsBlocks.BLOCKS.getEntries();
        List<Block> matchingBlocks = new ArrayList<>();

        for (DeferredHolder<Block, ? extends Block> registryObject : blocks) {
            // Unbound holders are skipped rather than resolved, so the result relies on blocks
            // being registered before this supplier runs.
            if (registryObject.isBound() && Arrays.stream(blockClasses).anyMatch(b -> b.isInstance(registryObject.get()))) {
                matchingBlocks.add(registryObject.get());
            }
        }

        // For example, getBlocks(WallofFog.class) yields an array containing the wall_of_fog
        // block, which is built as a WallofFog below.
        return matchingBlocks.toArray(new Block[0]);
    }
}
