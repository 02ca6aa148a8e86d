// Stand-in for Lodestone's CubeVertexData: the 8 corners of a box centred on the origin, and its faces.
package team.lodestar.lodestone.systems.rendering.cube;

import net.minecraft.core.Direction;
import org.joml.Vector3f;

public class CubeVertexData {
    /** Corner i has x = +half if bit 0 is set, y if bit 1, z if bit 2 (else -half). */
    public final Vector3f[] corners;

    public CubeVertexData(Vector3f[] corners) { this.corners = corners; }

    public static CubeVertexData makeCubePositions(float size) { return makeCubePositions(size, size); }

    public static CubeVertexData makeCubePositions(float width, float height) {
        Vector3f[] c = new Vector3f[8];
        for (int i = 0; i < 8; i++) c[i] = new Vector3f((i & 1) == 0 ? -width / 2 : width / 2, (i & 2) == 0 ? -height / 2 : height / 2, (i & 4) == 0 ? -width / 2 : width / 2);
        return new CubeVertexData(c);
    }

    /** Moves corner i up by strength * sin(start + spacing * i). */
    public CubeVertexData applyWobble(float start, float spacing, float strength) {
        Vector3f[] c = new Vector3f[8];
        for (int i = 0; i < 8; i++) c[i] = new Vector3f(corners[i]).add(0, strength * (float) Math.sin(start + spacing * i), 0);
        return new CubeVertexData(c);
    }

    public CubeVertexData scale(float factor) {
        Vector3f[] c = new Vector3f[8];
        for (int i = 0; i < 8; i++) c[i] = new Vector3f(corners[i]).mul(factor);
        return new CubeVertexData(c);
    }

    /** The four corners of the face on the given side, in order around it. */
    public Vector3f[] face(Direction side) {
        Vector3f n = side.step();
        int axis = n.x != 0 ? 0 : n.y != 0 ? 1 : 2, u = (axis + 1) % 3, v = (axis + 2) % 3, fixed = (n.x + n.y + n.z > 0 ? 1 : 0) << axis;
        int[][] loop = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        Vector3f[] quad = new Vector3f[4];
        for (int i = 0; i < 4; i++) quad[i] = new Vector3f(corners[fixed | loop[i][0] << u | loop[i][1] << v]);
        return quad;
    }
}
