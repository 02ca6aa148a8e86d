// Stand-in for Lodestone's ScreenParticleHolder: records the screen particles spawned into it.
package team.lodestar.lodestone.systems.particle.screen;

import java.util.ArrayList;
import java.util.List;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.data.spin.SpinParticleData;

public class ScreenParticleHolder {
    public record Spawned(ScreenParticleType<?> type, GenericParticleData transparency, GenericParticleData scale, ColorParticleData color,
            SpinParticleData spin, int lifetime, double randomOffset, double xOffset, double yOffset) {}

    /**
     * Lodestone's holder keeps live particles and ticks and renders them; this stub only lists
     * what was spawned.
     */
    public final List<Spawned> particles = new ArrayList<>();
}
