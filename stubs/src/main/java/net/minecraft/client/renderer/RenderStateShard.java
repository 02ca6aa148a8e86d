// Stand-in for Minecraft's RenderStateShard: named render states, as used by Lodestone's render types.
package net.minecraft.client.renderer;

public class RenderStateShard {
    protected final String name;

    /**
     * Only a name is kept; Minecraft's shards also take setup and clear actions.
     */
    public RenderStateShard(String name) { this.name = name; }

    @Override public String toString() { return name; }

    public static class WriteMaskStateShard extends RenderStateShard { public WriteMaskStateShard(String name) { super(name); } }
    public static class LightmapStateShard extends RenderStateShard { public LightmapStateShard(String name) { super(name); } }
    public static class CullStateShard extends RenderStateShard { public CullStateShard(String name) { super(name); } }
    public static class TransparencyStateShard extends RenderStateShard { public TransparencyStateShard(String name) { super(name); } }
}
