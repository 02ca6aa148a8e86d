// Stand-in for Minecraft's ParticleProvider: what makes the particles of a type (nothing is drawn here).
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public interface ParticleProvider<T extends ParticleOptions> {
}
