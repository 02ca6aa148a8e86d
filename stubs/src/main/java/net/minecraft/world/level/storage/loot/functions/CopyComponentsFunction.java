// Stand-in for Minecraft's CopyComponentsFunction: copies the listed data components from a source onto the dropped item.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class CopyComponentsFunction implements LootItemFunction {
    private final Source source;
    private final List<DataComponentType<?>> include;

    private CopyComponentsFunction(Source source, List<DataComponentType<?>> include) {
        this.source = source;
        this.include = include;
    }

    public static Builder copyComponents(Source source) { return new Builder(source); }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("function", "minecraft:copy_components");
        json.addProperty("source", source.name().toLowerCase(java.util.Locale.ROOT));
        if (!include.isEmpty()) {
            JsonArray ids = new JsonArray();
            for (DataComponentType<?> type : include) {
                ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
                if (id == null) throw new IllegalStateException("Data component type is not registered: " + type);
                ids.add(id.toString());
            }
            json.add("include", ids);
        }
        return json;
    }

    public enum Source { BLOCK_ENTITY }

    /**
     * This builder offers only include, with no exclude list as Minecraft's builder has.
     */
    public static class Builder implements LootItemFunction.Builder {
        private final Source source;
        private final List<DataComponentType<?>> include = new ArrayList<>();

        Builder(Source source) { this.source = source; }

        public Builder include(DataComponentType<?> type) {
            include.add(type);
            return this;
        }

        @Override
        public CopyComponentsFunction build() { return new CopyComponentsFunction(source, List.copyOf(include)); }
    }
}
