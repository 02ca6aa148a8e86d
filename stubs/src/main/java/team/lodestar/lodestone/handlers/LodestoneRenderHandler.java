// Stand-in for Lodestone's LodestoneRenderHandler: render targets, and the record of the quads drawn this frame.
package team.lodestar.lodestone.handlers;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;
import team.lodestar.lodestone.systems.rendering.buffer.LodestoneRenderLayer;

public class LodestoneRenderHandler {
    public static final LodestoneRenderLayer LATE_DEFERRED_RENDER = new LodestoneRenderLayer("late_deferred_render");

    /** One quad drawn: its texture, colour, alpha and the four corners after the pose. */
    public record DrawnQuad(ResourceLocation texture, Color color, float alpha, Vector3f[] corners) {}

    public static final List<DrawnQuad> DRAWN = new ArrayList<>();
    private static final Set<ResourceLocation> FOUND = new HashSet<>();

    /** Host hook: a new frame starts; forget the quads of the last one. */
    public static void beginFrame() { DRAWN.clear(); }

    public static void draw(ResourceLocation texture, Color color, float alpha, Vector3f[] corners) {
        if (!FOUND.contains(texture)) {
            String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
            if (LodestoneRenderHandler.class.getClassLoader().getResource(path) == null) throw new IllegalStateException("Missing texture " + texture + " (" + path + ")");
            FOUND.add(texture);
        }
        DRAWN.add(new DrawnQuad(texture, color, alpha, corners));
    }
}
