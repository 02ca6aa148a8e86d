/*
 * Builds the block loot tables for data generation. getKnownBlocks lists every block registered in
 * NoxLightsBlocks.BLOCKS, and generate supplies a table for each block it covers. Seven dyeable
 * light blocks drop themselves carrying their block entity's DYED_COLOR, while FLOODLIGHT simply
 * drops itself. NoxLightsDatagen builds this class through a LootTableProvider sub-provider entry
 * and passes it the registry lookup.
 */
package net.sytevik.noxlights.datagen;

import java.util.Set;

import net.sytevik.noxlights.registry.common.NoxLightsBlocks;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.functions.CopyComponentsFunction;

public class NoxLightsBlockLootProvider extends BlockLootSubProvider {
    /**
     * With an empty explosion-resistant set, the single-item tables built below keep the
     * explosion-survival condition that createSingleItemTable adds. DEFAULT_FLAGS is the
     * feature-flag set the blocks are checked against.
     */
    NoxLightsBlockLootProvider(HolderLookup.Provider lookupProvider) {
        super(Set.of(), FeatureFlags.DEFAULT_FLAGS, lookupProvider);
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Unwraps each deferred holder to its Block. The base class requires that every block
        // returned here gets a table in generate, so a block newly added to the register needs an
        // entry there or generation fails, unless its loot table is set to empty.
        return NoxLightsBlocks.BLOCKS.getEntries().stream().map(e -> (Block) e.value()).toList();
    }

    @Override
    protected void generate() {
        // Each of these seven tables drops one copy of the block and copies only DYED_COLOR from
        // the block entity at the broken position onto that item. If no colour is present, nothing
        // is copied, and items such as GlowBlockItem then fall back to PRIMARY_COLOR.
        this.add(NoxLightsBlocks.GLOW_BLOCK.get(), createSingleItemTable(NoxLightsBlocks.GLOW_BLOCK.get())
                .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY).include(DataComponents.DYED_COLOR)));
        this.add(NoxLightsBlocks.WALL_OF_GLITTER.get(), createSingleItemTable(NoxLightsBlocks.WALL_OF_GLITTER.get())
                .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY).include(DataComponents.DYED_COLOR)));
        this.add(NoxLightsBlocks.WALL_OF_FOG.get(), createSingleItemTable(NoxLightsBlocks.WALL_OF_FOG.get())
                .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY).include(DataComponents.DYED_COLOR)));
        this.add(NoxLightsBlocks.COLORED_LANTERN.get(), createSingleItemTable(NoxLightsBlocks.COLORED_LANTERN.get())
                .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY).include(DataComponents.DYED_COLOR)));
        this.add(NoxLightsBlocks.ALARM_LIGHT.get(), createSingleItemTable(NoxLightsBlocks.ALARM_LIGHT.get())
                .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY).include(DataComponents.DYED_COLOR)));
        this.add(NoxLightsBlocks.COLORED_FLOODLIGHT.get(), createSingleItemTable(NoxLightsBlocks.COLORED_FLOODLIGHT.get())
                .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY).include(DataComponents.DYED_COLOR)));
        this.add(NoxLightsBlocks.LIGHTHOUSE_LAMP.get(), createSingleItemTable(NoxLightsBlocks.LIGHTHOUSE_LAMP.get())
                .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY).include(DataComponents.DYED_COLOR)));
        // FLOODLIGHT gets no colour copy, and its item is also left out of the DYEABLE item tag.
        this.dropSelf(NoxLightsBlocks.FLOODLIGHT.get());
    }
}
