// Stand-in for Minecraft's LootTableProvider: runs the sub-providers and writes data/<ns>/loot_table/<path>.json.
package net.minecraft.data.loot;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final PackOutput output;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
                             CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public void run() throws IOException {
        Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
        for (SubProviderEntry entry : subProviders) {
            entry.provider().apply(registries.join()).generate((key, builder) -> {
                LootTable table = builder.setParamSet(entry.paramSet()).setRandomSequence(key.location()).build();
                if (tables.putIfAbsent(key.location(), table) != null) throw new IllegalStateException("Duplicate loot table " + key.location());
            });
        }
        // No validation runs here; the game also checks each table against its parameter set and
        // fails the run if problems are found.
        for (ResourceKey<LootTable> key : requiredTables)
            if (!tables.containsKey(key.location())) throw new IllegalStateException("Missing built-in loot table: " + key.location());
        for (var e : tables.entrySet()) DataProvider.saveStable(e.getValue().toJson(), output.json("loot_table", e.getKey()));
    }

    @Override
    public String getName() { return "Loot Tables"; }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {}
}
