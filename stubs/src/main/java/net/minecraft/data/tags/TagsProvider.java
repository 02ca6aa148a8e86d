// Stand-in for Minecraft's TagsProvider: collects the tags addTags builds and writes data/<ns>/tags/<registry>/<tag>.json.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput output;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final String modId;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<T>, List<ResourceLocation>> builders = new LinkedHashMap<>();
    private final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();

    /**
     * The ExistingFileHelper is ignored here; NeoForge uses it to track files that have been
     * generated and files that already exist.
     */
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected List<ResourceLocation> getOrCreateRawBuilder(TagKey<T> tag) {
        return builders.computeIfAbsent(tag, k -> new ArrayList<>());
    }

    /** Completes with the built tags once this provider has run. */
    public CompletableFuture<TagLookup<T>> contentsGetter() { return contents; }

    @Override
    public void run() throws IOException {
        // Tag entries are written without checking that they exist; the game fails when a tag
        // refers to elements that are not in the registry.
        addTags(lookupProvider.join());
        ResourceLocation reg = registryKey.location();
        String dir = "tags/" + (reg.getNamespace().equals("minecraft") ? "" : reg.getNamespace() + "/") + reg.getPath();
        for (var e : builders.entrySet()) {
            JsonArray values = new JsonArray();
            e.getValue().forEach(id -> values.add(id.toString()));
            JsonObject json = new JsonObject();
            json.add("values", values);
            DataProvider.saveStable(json, output.json(dir, e.getKey().location()));
        }
        contents.complete(tag -> Optional.ofNullable(builders.get(tag)).map(List::copyOf));
    }

    @Override
    public String getName() { return modId + " tags of " + registryKey.location(); }

    public interface TagLookup<T> extends Function<TagKey<T>, Optional<List<ResourceLocation>>> {}
}
