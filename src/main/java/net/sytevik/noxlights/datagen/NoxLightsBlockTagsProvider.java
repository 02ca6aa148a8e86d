/*
 * Generates block tags under the "noxlights" namespace, adding five of the mod's light blocks to
 * the vanilla pickaxe-mineable tag. NoxLightsDatagen creates it before the item tag provider,
 * which reads its contents.
 */
package net.sytevik.noxlights.datagen;

import java.util.concurrent.CompletableFuture;

import net.sytevik.noxlights.registry.common.NoxLightsBlocks;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class NoxLightsBlockTagsProvider extends BlockTagsProvider {
    public NoxLightsBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "noxlights", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider pProvider) {
        // Only these five are tagged here. GLOW_BLOCK, WALL_OF_GLITTER and WALL_OF_FOG are not
        // marked as pickaxe-mineable by this provider.
        this.tag(BlockTags.MINEABLE_WITH_PICKAXE).add(
                NoxLightsBlocks.COLORED_LANTERN.get(),
                NoxLightsBlocks.FLOODLIGHT.get(),
                NoxLightsBlocks.COLORED_FLOODLIGHT.get(),
                NoxLightsBlocks.ALARM_LIGHT.get(),
                NoxLightsBlocks.LIGHTHOUSE_LAMP.get()
        );
    }
}
