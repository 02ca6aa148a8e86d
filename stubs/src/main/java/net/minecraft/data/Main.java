// Stand-in for Minecraft's data generator start (net.minecraft.data.Main): loads the mod, fires GatherDataEvent, runs the providers.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.core.HolderLookup;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class Main {
    /** Args: [--output dir] (default src/generated/resources). */
    public static void main(String[] args) throws IOException {
        Path output = Path.of("src/generated/resources");
        for (int i = 0; i < args.length; i++) if (args[i].equals("--output") && i + 1 < args.length) output = Path.of(args[++i]);
        run(output);
        System.out.println("Generated data in " + output.toAbsolutePath());
    }

    /** Loads the mod unless loaded (client dist, as the client start does, in a throwaway game dir), gathers its providers and writes their files under output. */
    public static DataGenerator run(Path output) throws IOException {
        if (!ModLoader.isLoaded()) {
            Path gameDir = Files.createTempDirectory("noxlights-datagen");
            gameDir.toFile().deleteOnExit();
            if (Minecraft.getInstance() == null) new Minecraft(gameDir);
            ModLoader.load(Dist.CLIENT, gameDir);
        }
        DataGenerator generator = new DataGenerator(output);
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(new HolderLookup.Provider() {});
        GatherDataEvent event = new GatherDataEvent(generator, new ExistingFileHelper(), lookup, true);
        for (ModContainer mod : ModLoader.getContainers()) mod.getEventBus().post(event);
        generator.run();
        return generator;
    }
}
