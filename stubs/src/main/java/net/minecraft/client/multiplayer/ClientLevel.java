// Stand-in for Minecraft's ClientLevel: the client's level; it keeps the particles spawned into it.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public final List<SpawnedParticle> particles = new ArrayList<>();

    public ClientLevel() {
        super(true);
    }

    public List<AbstractClientPlayer> players() {
        return getEntities().stream().filter(AbstractClientPlayer.class::isInstance).map(AbstractClientPlayer.class::cast).toList();
    }

    public void tick() {
        gameTime++;
        tickBlockEntities();
    }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Speeds are dropped and no particle is created; Minecraft's ClientLevel hands the
        // particle to its ParticleEngine.
        particles.add(new SpawnedParticle(particle, x, y, z));
    }

    public record SpawnedParticle(ParticleOptions options, double x, double y, double z) {
    }
}
