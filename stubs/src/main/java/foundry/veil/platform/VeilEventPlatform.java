// Stand-in for Veil's VeilEventPlatform: stores render-stage listeners; the host fires a stage with fireRenderLevelStage.
package foundry.veil.platform;

import foundry.veil.api.event.VeilRenderLevelStageEvent;
import net.minecraft.client.DeltaTracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface VeilEventPlatform {
    VeilEventPlatform INSTANCE = new VeilEventPlatform() {
        private final List<VeilRenderLevelStageEvent> listeners = new CopyOnWriteArrayList<>();

        public void onVeilRenderLevelStage(VeilRenderLevelStageEvent listener) { listeners.add(listener); }

        public List<VeilRenderLevelStageEvent> renderLevelStageListeners() { return List.copyOf(listeners); }

        public void fireRenderLevelStage(VeilRenderLevelStageEvent.Stage stage, DeltaTracker deltaTracker) {
            // Listeners get null for every object except the stage and the delta tracker, and 0 as
            // the render tick; Veil passes the frame's real ones.
            for (VeilRenderLevelStageEvent l : listeners)
                l.onRenderLevelStage(stage, null, null, null, null, null, 0, deltaTracker, null, null);
        }
    };

    void onVeilRenderLevelStage(VeilRenderLevelStageEvent listener);

    void fireRenderLevelStage(VeilRenderLevelStageEvent.Stage stage, DeltaTracker deltaTracker);

    List<VeilRenderLevelStageEvent> renderLevelStageListeners();
}
