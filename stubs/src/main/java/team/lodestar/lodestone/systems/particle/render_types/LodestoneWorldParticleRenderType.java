// Stand-in for Lodestone's LodestoneWorldParticleRenderType: a named particle render type, optionally depth-fading.
package team.lodestar.lodestone.systems.particle.render_types;

public record LodestoneWorldParticleRenderType(String name, boolean depthFade) {
    public static final LodestoneWorldParticleRenderType TRANSPARENT = new LodestoneWorldParticleRenderType("transparent", false);

    public LodestoneWorldParticleRenderType withDepthFade() { return new LodestoneWorldParticleRenderType(name, true); }
}
