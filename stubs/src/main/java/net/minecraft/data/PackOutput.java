// Stand-in for Minecraft's PackOutput: the root folder of the generated pack.
package net.minecraft.data;

import java.nio.file.Path;
import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path root;

    public PackOutput(Path root) { this.root = root; }

    /** data/<namespace>/<dir>/<path>.json under the root. */
    public Path json(String dir, ResourceLocation id) {
        return root.resolve("data/" + id.getNamespace() + "/" + dir + "/" + id.getPath() + ".json");
    }
}
