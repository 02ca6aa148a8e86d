// Stand-in for Veil's LightRenderHandle: a live light's data, freed to remove it.
package foundry.veil.api.client.render.light.renderer;

import foundry.veil.api.client.render.light.data.LightData;

public interface LightRenderHandle<T extends LightData> {
    T getLightData();

    void free();
}
