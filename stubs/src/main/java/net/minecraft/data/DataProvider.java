// Stand-in for Minecraft's DataProvider: one data generator step; saveStable writes pretty JSON with a stable key order.
package net.minecraft.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

public interface DataProvider {
    Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    void run() throws IOException;

    String getName();

    static void saveStable(JsonElement json, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, GSON.toJson(sorted(json)) + "\n");
    }

    private static JsonElement sorted(JsonElement e) {
        if (e instanceof JsonObject o) {
            JsonObject r = new JsonObject();
            // Only "type" is moved first here; the game's key order also puts "parent" right after
            // "type", then sorts the rest by name.
            o.keySet().stream().sorted(Comparator.comparing((String k) -> !k.equals("type")).thenComparing(k -> k))
                    .forEach(k -> r.add(k, sorted(o.get(k))));
            return r;
        }
        if (e instanceof JsonArray a) {
            JsonArray r = new JsonArray();
            a.forEach(x -> r.add(sorted(x)));
            return r;
        }
        return e;
    }
}
