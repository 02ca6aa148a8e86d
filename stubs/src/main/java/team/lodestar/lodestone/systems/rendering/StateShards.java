// Stand-in for Lodestone's StateShards: its transparency states.
package team.lodestar.lodestone.systems.rendering;

import net.minecraft.client.renderer.RenderStateShard;

public class StateShards {
    /**
     * Only a name is kept here, whereas Lodestone's shard sets and clears the GL blend mode when
     * it is applied.
     */
    public static final RenderStateShard.TransparencyStateShard ADDITIVE_TRANSPARENCY = new RenderStateShard.TransparencyStateShard("additive_transparency");
    public static final RenderStateShard.TransparencyStateShard NORMAL_TRANSPARENCY = new RenderStateShard.TransparencyStateShard("normal_transparency");
}
