// Stand-in for Lodestone's LodestoneScreenParticleTypes: its built-in screen particle types.
package team.lodestar.lodestone.registry.common.particle;

import team.lodestar.lodestone.systems.particle.screen.ScreenParticleOptions;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleType;

public class LodestoneScreenParticleTypes {
    /**
     * Names only; Lodestone registers these types with sprite providers.
     */
    public static final ScreenParticleType<ScreenParticleOptions> SMOKE = new ScreenParticleType<>("smoke"), STAR = new ScreenParticleType<>("star"),
            TWINKLE = new ScreenParticleType<>("twinkle"), WISP = new ScreenParticleType<>("wisp");
}
