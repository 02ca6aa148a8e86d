/*
 * Registers the mod's data generators when the data-gathering event fires. gatherData builds the
 * block tags provider first and hands its contents future to the item tags provider. It adds both
 * for server data, then registers a loot table provider whose only sub-provider is
 * NoxLightsBlockLootProvider.
 */
package net.sytevik.noxlights.datagen;

import java.util.List;
import java.util.Set;

import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = "noxlights")
public class NoxLightsDatagen {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        PackOutput output = event.getGenerator().getPackOutput();
        var provider = event.getLookupProvider();
        var existingFileHelper = event.getExistingFileHelper();
        var includeServer = event.includeServer();

        var blockTagsDatagen = new NoxLightsBlockTagsProvider(output, provider, existingFileHelper);

        // The item tags provider takes the block tag contents future, so blockTagsDatagen must
        // exist before this line.
        var itemTagsDatagen = new NoxLightsItemTagsProvider(output, provider, blockTagsDatagen.contentsGetter(), existingFileHelper);

        // Both tag providers run only when the event requests server data; includeServer is read
        // once above.
        event.getGenerator().addProvider(includeServer, blockTagsDatagen);

        event.getGenerator().addProvider(includeServer, itemTagsDatagen);

        // The empty set names no required loot tables. The sub-provider entry builds
        // NoxLightsBlockLootProvider from the lookup and marks its tables with the BLOCK context
        // parameter set.
        event.createProvider((providerOutput, lookupProvider) -> new LootTableProvider(providerOutput, Set.of(), List.of(new LootTableProvider.SubProviderEntry(NoxLightsBlockLootProvider::new, LootContextParamSets.BLOCK)), lookupProvider));
    }
}
