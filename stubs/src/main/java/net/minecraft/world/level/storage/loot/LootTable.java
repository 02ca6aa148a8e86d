// Stand-in for Minecraft's LootTable: its type, pools (rolls, one item entry, conditions) and table functions, as JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public record LootTable(LootContextParamSet paramSet, List<Pool> pools, List<LootItemFunction> functions, ResourceLocation randomSequence) {
    public static final ResourceKey<Registry<LootTable>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("loot_table"));

    /** A pool with one item entry; conditions are condition type ids (e.g. minecraft:survives_explosion). */
    public record Pool(double rolls, ResourceLocation item, List<ResourceLocation> conditions) {}

    public static Builder lootTable() { return new Builder(); }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (paramSet != null) json.addProperty("type", paramSet.id().toString());
        JsonArray poolsJson = new JsonArray();
        for (Pool pool : pools) {
            // Each pool gets exactly one item entry here, while Minecraft's pools hold any number
            // of entries of several kinds.
            JsonObject p = new JsonObject(), entry = new JsonObject();
            p.addProperty("rolls", pool.rolls());
            // Bonus rolls are always written as 0 in this stub, while Minecraft's pools can carry
            // their own bonus roll count.
            p.addProperty("bonus_rolls", 0.0);
            entry.addProperty("type", "minecraft:item");
            entry.addProperty("name", pool.item().toString());
            p.add("entries", array(List.of(entry)));
            if (!pool.conditions().isEmpty()) p.add("conditions", array(pool.conditions().stream().map(c -> {
                JsonObject cond = new JsonObject();
                cond.addProperty("condition", c.toString());
                return cond;
            }).toList()));
            poolsJson.add(p);
        }
        if (!pools.isEmpty()) json.add("pools", poolsJson);
        if (!functions.isEmpty()) json.add("functions", array(functions.stream().map(LootItemFunction::toJson).toList()));
        if (randomSequence != null) json.addProperty("random_sequence", randomSequence.toString());
        return json;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    public static class Builder {
        private final List<Pool> pools = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private LootContextParamSet paramSet;
        private ResourceLocation randomSequence;

        public Builder withPool(Pool pool) { pools.add(pool); return this; }

        public Builder apply(LootItemFunction.Builder function) { functions.add(function.build()); return this; }

        public Builder setParamSet(LootContextParamSet paramSet) { this.paramSet = paramSet; return this; }

        public Builder setRandomSequence(ResourceLocation id) { randomSequence = id; return this; }

        public LootTable build() { return new LootTable(paramSet, List.copyOf(pools), List.copyOf(functions), randomSequence); }
    }
}
