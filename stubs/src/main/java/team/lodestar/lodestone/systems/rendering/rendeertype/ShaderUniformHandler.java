// Stand-in for Lodestone's ShaderUniformHandler: records the uniforms a render type copy turns on.
package team.lodestar.lodestone.systems.rendering.rendeertype;

public class ShaderUniformHandler {
    public boolean depthFade;

    public void withDepthFade() { depthFade = true; }
}
