// Stand-in for Minecraft's client start: loads the mod as FML does, opens a client level with a local player,
// reports what the mod registered and whether its block states, models and textures exist, and exits.
package net.minecraft.client.main;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Main {
    public static void main(String[] args) {
        // --gameDir is read only as the first two arguments and defaults to run. Minecraft's own
        // option parser takes it in any position and defaults to the current directory.
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run");
        Minecraft minecraft = start(gameDir);
        for (ModContainer mod : ModLoader.getContainers()) {
            String id = mod.getModId();
            System.out.println("Mod " + id + " loaded from " + gameDir.toAbsolutePath());
            print("Blocks", keys(BuiltInRegistries.BLOCK, id));
            print("Items", keys(BuiltInRegistries.ITEM, id));
            print("Block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE.entrySet().stream().filter(e -> e.getKey().getNamespace().equals(id))
                    .map(e -> e.getKey() + " for " + e.getValue().getValidBlocks().stream().map(BuiltInRegistries.BLOCK::getKey).toList()).toList());
            print("Block entity renderers", BlockEntityRenderers.PROVIDERS.keySet().stream().map(t -> String.valueOf(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(t))).toList());
            for (ResourceLocation tabId : keys(BuiltInRegistries.CREATIVE_MODE_TAB, id)) {
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(tabId);
                print("Creative tab " + tabId + " \"" + tab.getDisplayName().getString() + "\"",
                        minecraft.listTab(tab).stream().map(ItemStack::getItem).map(BuiltInRegistries.ITEM::getKey).toList());
            }
            List<String> config = new ArrayList<>();
            for (ModConfig modConfig : mod.getConfigs()) {
                for (ModConfigSpec.IntValue value : ((ModConfigSpec) modConfig.getSpec()).getValues()) {
                    config.add(modConfig.getFileName() + ": " + value.getPath() + " = " + value.getAsInt());
                }
            }
            print("Config", config);
            print("Missing resources", missingResources(id));
        }
    }

    // Loads the mod once per JVM (FML's part), then opens a fresh client level with a local player.
    public static synchronized Minecraft start(Path gameDir) {
        if (Minecraft.getInstance() == null) {
            new Minecraft(gameDir);
            ModLoader.load(Dist.CLIENT, gameDir);
        }
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.openLevel();
        return minecraft;
    }

    private static List<ResourceLocation> keys(Registry<?> registry, String namespace) {
        return registry.keySet().stream().filter(k -> k.getNamespace().equals(namespace)).toList();
    }

    private static void print(String title, List<?> lines) {
        System.out.println(title + " (" + lines.size() + "):");
        lines.forEach(line -> System.out.println("  " + line));
    }

    // Each block needs its block state, each item its model; each model of the mod its textures.
    public static List<String> missingResources(String namespace) {
        List<String> missing = new ArrayList<>();
        for (ResourceLocation block : keys(BuiltInRegistries.BLOCK, namespace)) {
            JsonObject blockState = read(namespace, "blockstates/" + block.getPath() + ".json", missing);
            if (blockState == null) continue;
            for (var variant : blockState.getAsJsonObject("variants").entrySet()) {
                checkModel(namespace, ResourceLocation.parse(variant.getValue().getAsJsonObject().get("model").getAsString()), missing);
            }
        }
        for (ResourceLocation item : keys(BuiltInRegistries.ITEM, namespace)) {
            checkModel(namespace, ResourceLocation.fromNamespaceAndPath(namespace, "item/" + item.getPath()), missing);
        }
        return missing;
    }

    private static void checkModel(String namespace, ResourceLocation model, List<String> missing) {
        if (!model.getNamespace().equals(namespace)) return;
        JsonObject json = read(model.getNamespace(), "models/" + model.getPath() + ".json", missing);
        if (json == null) return;
        if (json.has("parent")) checkModel(namespace, ResourceLocation.parse(json.get("parent").getAsString()), missing);
        if (json.has("textures")) {
            for (var texture : json.getAsJsonObject("textures").entrySet()) {
                ResourceLocation location = ResourceLocation.parse(texture.getValue().getAsString());
                String path = "assets/" + location.getNamespace() + "/textures/" + location.getPath() + ".png";
                if (location.getNamespace().equals(namespace) && Main.class.getClassLoader().getResource(path) == null) missing.add(path);
            }
        }
    }

    private static JsonObject read(String namespace, String path, List<String> missing) {
        String full = "assets/" + namespace + "/" + path;
        URL url = Main.class.getClassLoader().getResource(full);
        if (url == null) {
            missing.add(full);
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonElement json = JsonParser.parseReader(reader);
            return json.getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
