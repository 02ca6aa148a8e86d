// Stand-in for Lodestone's ParticleEmitterHandler: items that emit screen particles, and the host's call when one is drawn.
package team.lodestar.lodestone.handlers.screenparticle;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import team.lodestar.lodestone.systems.particle.screen.ScreenParticleHolder;

public class ParticleEmitterHandler {
    public interface ItemParticleSupplier {
        void spawnLateParticles(ScreenParticleHolder target, Level level, float partialTick, ItemStack stack, float x, float y);
    }

    /** Host hook: an item stack was rendered in a screen at (x, y). */
    public static void renderLateParticles(ScreenParticleHolder target, Level level, float partialTick, ItemStack stack, float x, float y) {
        if (!stack.isEmpty() && stack.getItem() instanceof ItemParticleSupplier supplier) supplier.spawnLateParticles(target, level, partialTick, stack, x, y);
    }
}
