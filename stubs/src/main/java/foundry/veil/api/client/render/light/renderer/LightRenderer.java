// Stand-in for Veil's LightRenderer: keeps the live lights (no drawing); getLights() is the host's view.
package foundry.veil.api.client.render.light.renderer;

import foundry.veil.api.client.render.light.data.LightData;

import java.util.ArrayList;
import java.util.List;

public class LightRenderer {
    private final List<LightRenderHandle<?>> handles = new ArrayList<>();

    public <T extends LightData> LightRenderHandle<T> addLight(T data) {
        LightRenderHandle<T> handle = new LightRenderHandle<>() {
            public T getLightData() { return data; }
            public void free() { handles.remove(this); }
        };
        handles.add(handle);
        return handle;
    }

    public List<LightData> getLights() {
        List<LightData> out = new ArrayList<>();
        for (LightRenderHandle<?> h : handles) out.add(h.getLightData());
        return out;
    }
}
