// Stand-in for Mojang's VertexFormat: only a name, nothing is drawn.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { LINES, TRIANGLES, QUADS }
}
