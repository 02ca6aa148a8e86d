// Stand-in for Lodestone's VFXBuilders: the world VFX builder records each quad (texture, colour, corners after the pose).
package team.lodestar.lodestone.systems.rendering;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.Color;
import java.util.Collection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import team.lodestar.lodestone.handlers.LodestoneRenderHandler;
import team.lodestar.lodestone.systems.rendering.cube.CubeVertexData;
import team.lodestar.lodestone.systems.rendering.rendeertype.LodestoneRenderTypeBuilder;

public class VFXBuilders {
    public static class WorldVFXBuilder {
        public LodestoneRenderTypeBuilder renderType;
        public Color color = Color.WHITE;
        public float alpha = 1;
        public int light = 0xF000F0;
        public BlockPos lightPos;

        public WorldVFXBuilder setRenderType(LodestoneRenderTypeBuilder renderType) { this.renderType = renderType; return this; }
        public WorldVFXBuilder setColor(Color color, float alpha) { this.color = color; this.alpha = alpha; return this; }
        public WorldVFXBuilder setLight(int light) { this.light = light; this.lightPos = null; return this; }
        public WorldVFXBuilder setLightLevel(BlockPos pos) { this.lightPos = pos; return this; }

        /**
         * Unlike Lodestone, which writes the vertices to a buffer, this stub only records the
         * pose-transformed corners with the colour and alpha. The light settings are stored but
         * never used.
         */
        public WorldVFXBuilder renderQuad(PoseStack stack, Vector3f[] positions) {
            if (renderType == null) throw new IllegalStateException("renderQuad without a render type");
            Matrix4f pose = stack.last().pose();
            Vector3f[] corners = new Vector3f[positions.length];
            for (int i = 0; i < positions.length; i++) corners[i] = pose.transformPosition(new Vector3f(positions[i]));
            LodestoneRenderHandler.draw(renderType.texture(), color, alpha, corners);
            return this;
        }

        public WorldVFXBuilder renderCubeSides(PoseStack stack, CubeVertexData cube, Collection<Direction> sides) {
            for (Direction side : sides) renderQuad(stack, cube.face(side));
            return this;
        }
    }
}
