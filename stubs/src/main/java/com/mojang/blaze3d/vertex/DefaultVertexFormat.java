// Stand-in for Mojang's DefaultVertexFormat: the particle format constant.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat PARTICLE = new VertexFormat();
}
