// Stand-in for Minecraft's ParticleEngine: particle providers and their sprite sets, read from the mods' resources.
package net.minecraft.client.particle;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine {
    public final Map<ParticleType<?>, SpriteSet> spriteSets = new HashMap<>();
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        // Sprites are read and checked at registration, and a missing file throws at once.
        // Minecraft's engine fills the sprite set later, on resource reload.
        List<ResourceLocation> sprites = readSprites("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json");
        for (ResourceLocation sprite : sprites) {
            require("assets/" + sprite.getNamespace() + "/textures/particle/" + sprite.getPath() + ".png");
        }
        SpriteSet spriteSet = () -> sprites;
        spriteSets.put(type, spriteSet);
        providers.put(type, registration.create(spriteSet));
    }

    private static List<ResourceLocation> readSprites(String path) {
        try (InputStreamReader reader = new InputStreamReader(require(path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("textures").asList().stream()
                    .map(JsonElement::getAsString).map(ResourceLocation::parse).toList();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static java.net.URL require(String path) {
        java.net.URL url = ParticleEngine.class.getClassLoader().getResource(path);
        if (url == null) throw new IllegalStateException("Missing particle resource " + path);
        return url;
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
