/*
 * Generates item tags under the "noxlights" namespace, placing the seven colour-carrying light
 * items in the vanilla DYEABLE tag. It is built with the block tag contents from
 * NoxLightsBlockTagsProvider, although addTags here copies no block tags.
 */
package net.sytevik.noxlights.datagen;

import java.util.concurrent.CompletableFuture;

import net.sytevik.noxlights.registry.common.NoxLightsItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class NoxLightsItemTagsProvider extends ItemTagsProvider {
    /**
     * blockTags is the future from NoxLightsBlockTagsProvider.contentsGetter(), which the base
     * class needs for any block-to-item tag copy.
     */
    public NoxLightsItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                                     CompletableFuture<TagLookup<Block>> blockTags, ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, blockTags, "noxlights", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider pProvider) {
        // These are the same seven items whose blocks copy DYED_COLOR in
        // NoxLightsBlockLootProvider. DYEABLE lets them take dye in vanilla dyeing, which sets the
        // very component those loot tables carry back to the dropped item.
        this.tag(ItemTags.DYEABLE).add(
                NoxLightsItems.GLOW_BLOCK_ITEM.get(),
                NoxLightsItems.WALL_OF_GLITTER_ITEM.get(),
                NoxLightsItems.WALL_OF_FOG_ITEM.get(),
                NoxLightsItems.COLORED_LANTERN_ITEM.get(),
                NoxLightsItems.COLORED_FLOODLIGHT_ITEM.get(),
                NoxLightsItems.ALARM_LIGHT_ITEM.get(),
                NoxLightsItems.LIGHTHOUSE_LAMP_ITEM.get()
        );
    }
}
