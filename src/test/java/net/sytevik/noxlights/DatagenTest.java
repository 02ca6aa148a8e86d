/*
 * Runs the data generator into a temporary directory and reads back the JSON it wrote. Two tag
 * files must hold exact ordered lists of ids. There must be eight block loot tables, each naming
 * its own block, and seven of them must copy the dyed colour component.
 */
package net.sytevik.noxlights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatagenTest {
    @TempDir
    Path output;

    /**
     * Reads the "values" array of a tag file, with the path taken relative to the output root.
     */
    private JsonArray values(String path) throws Exception {
        return JsonParser.parseString(Files.readString(output.resolve(path))).getAsJsonObject().getAsJsonArray("values");
    }

    @Test
    void theGeneratorWritesTheTagsAndALootTablePerBlock() throws Exception {
        net.minecraft.data.Main.run(output);
        // assertEquals on lists is order-sensitive, so the tag entries must appear in exactly this
        // order.
        assertEquals(List.of("noxlights:colored_lantern", "noxlights:floodlight", "noxlights:colored_floodlight", "noxlights:alarm_light",
                "noxlights:lighthouse_lamp"), values("data/minecraft/tags/block/mineable/pickaxe.json").asList().stream().map(e -> e.getAsString()).toList());
        assertEquals(List.of("noxlights:glow_block", "noxlights:wall_of_glitter", "noxlights:wall_of_fog", "noxlights:colored_lantern",
                "noxlights:colored_floodlight", "noxlights:alarm_light", "noxlights:lighthouse_lamp"),
                values("data/minecraft/tags/item/dyeable.json").asList().stream().map(e -> e.getAsString()).toList());
        List<Path> tables;
        // try-with-resources closes the directory stream that Files.list opens.
        try (Stream<Path> files = Files.list(output.resolve("data/noxlights/loot_table/blocks"))) {
            tables = files.toList();
        }
        assertEquals(8, tables.size());
        long copying = 0;
        for (Path table : tables) {
            String json = Files.readString(table);
            // Example: colored_lantern.json must contain the quoted id
            // "noxlights:colored_lantern".
            assertTrue(json.contains("\"noxlights:" + table.getFileName().toString().replace(".json", "") + "\""));
            // Counts the tables that mention both the copy-components function and the dyed colour
            // component; one of the eight does not.
            if (json.contains("minecraft:copy_components") && json.contains("minecraft:dyed_color")) copying++;
        }
        assertEquals(7, copying);
    }
}
