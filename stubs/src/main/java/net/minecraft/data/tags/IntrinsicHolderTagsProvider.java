// Stand-in for Minecraft's IntrinsicHolderTagsProvider: tags filled with registered objects, named by their registry id.
package net.minecraft.data.tags;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class IntrinsicHolderTagsProvider<T> extends TagsProvider<T> {
    /**
     * The name function here gives a ResourceLocation, while Minecraft's provider takes a function
     * that gives a ResourceKey.
     */
    private final Function<T, ResourceLocation> names;

    public IntrinsicHolderTagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                                       CompletableFuture<HolderLookup.Provider> lookupProvider, Function<T, ResourceLocation> names,
                                       String modId, ExistingFileHelper existingFileHelper) {
        super(output, registryKey, lookupProvider, modId, existingFileHelper);
        this.names = names;
    }

    protected IntrinsicTagAppender<T> tag(TagKey<T> tag) {
        return new IntrinsicTagAppender<>(getOrCreateRawBuilder(tag), names);
    }

    public static class IntrinsicTagAppender<T> {
        private final List<ResourceLocation> entries;
        private final Function<T, ResourceLocation> names;

        IntrinsicTagAppender(List<ResourceLocation> entries, Function<T, ResourceLocation> names) {
            this.entries = entries;
            this.names = names;
        }

        @SafeVarargs
        public final IntrinsicTagAppender<T> add(T... values) {
            for (T value : values) {
                ResourceLocation id = names.apply(value);
                if (id == null) throw new IllegalStateException("Tag entry is not registered: " + value);
                entries.add(id);
            }
            return this;
        }
    }
}
