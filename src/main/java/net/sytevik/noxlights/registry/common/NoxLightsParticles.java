/*
 * Registers the fog particle type under noxlights and, on the client, binds it to Lodestone's
 * sprite-based factory. registerParticleFactory must run from the particle provider event, after
 * registration, since FOG_PARTICLE.get() needs the type to already be registered.
 */
package net.sytevik.noxlights.registry.common;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import team.lodestar.lodestone.systems.particle.world.type.LodestoneWorldParticleType;

public class NoxLightsParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(Registries.PARTICLE_TYPE, "noxlights");

    public static final DeferredHolder<ParticleType<?>, LodestoneWorldParticleType> FOG_PARTICLE = PARTICLES.register("fog", LodestoneWorldParticleType::new);

    public static void registerParticleFactory(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(FOG_PARTICLE.get(), LodestoneWorldParticleType.Factory::new);
    }
}
