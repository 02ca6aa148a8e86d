// Stand-in for Minecraft's Language: en_us translations read from each registered namespace's lang file.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Language {
    private static Language instance;
    private final Map<String, String> translations = new HashMap<>();

    // Read once, on first use: after mod loading, when every namespace is registered.
    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            BuiltInRegistries.REGISTRIES.stream().flatMap(r -> r.keySet().stream()).map(ResourceLocation::getNamespace).distinct().forEach(instance::load);
        }
        return instance;
    }

    private void load(String namespace) {
        // Only en_us is read, and only from the classpath, while Minecraft's client loads the
        // selected language through its resource packs.
        InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (in == null) return;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            translations.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
