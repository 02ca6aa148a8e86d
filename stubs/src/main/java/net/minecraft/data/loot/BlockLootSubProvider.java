// Stand-in for Minecraft's BlockLootSubProvider (with NeoForge's getKnownBlocks): block loot tables, one per known block.
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private static final ResourceLocation SURVIVES_EXPLOSION = ResourceLocation.withDefaultNamespace("survives_explosion");
    protected final Set<Item> explosionResistant;
    private final Map<ResourceLocation, LootTable.Builder> map = new LinkedHashMap<>();

    /**
     * The feature flags and registries are ignored here; the game keeps both and uses the flags to
     * skip disabled blocks.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        this.explosionResistant = explosionResistant;
    }

    protected abstract void generate();

    protected Iterable<Block> getKnownBlocks() { return BuiltInRegistries.BLOCK.values(); }

    /** One pool, rolls 1, dropping the item, if it survives the explosion (unless explosion resistant). */
    public LootTable.Builder createSingleItemTable(ItemLike item) {
        Item it = item.asItem();
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(it);
        if (id == null) throw new IllegalStateException("Item is not registered: " + it);
        return LootTable.lootTable().withPool(new LootTable.Pool(1, id, explosionResistant.contains(it) ? List.of() : List.of(SURVIVES_EXPLOSION)));
    }

    protected void add(Block block, LootTable.Builder builder) { map.put(lootTableId(block), builder); }

    protected void dropSelf(Block block) { add(block, createSingleItemTable(block)); }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        map.clear();
        generate();
        // Every known block must have a table here; the game skips blocks disabled by feature
        // flags or made without a loot table.
        for (Block block : getKnownBlocks()) {
            ResourceLocation id = lootTableId(block);
            LootTable.Builder builder = map.remove(id);
            if (builder == null) throw new IllegalStateException("Missing loot table '" + id + "' for block '" + BuiltInRegistries.BLOCK.getKey(block) + "'");
            output.accept(ResourceKey.create(LootTable.REGISTRY, id), builder);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Loot tables written for no known block: " + map.keySet());
    }

    /**
     * The id always comes from the block's registry name here; the game uses the block's own loot
     * table key, which its properties can change.
     */
    private static ResourceLocation lootTableId(Block block) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        if (id == null) throw new IllegalStateException("Block is not registered: " + block);
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath());
    }
}
