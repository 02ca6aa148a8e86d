/*
 * Sets up the client side of the mod: it exposes a config screen, binds block entity types to
 * their renderers, registers particle providers, and hooks the light systems into Veil's level
 * rendering. The static @SubscribeEvent methods are found through @EventBusSubscriber and run on
 * NeoForge's client events. onClientSetup calls clientInit, which adds one render-stage listener.
 * From then on, each time Veil reports the AFTER_WEATHER stage, each of the eight light classes
 * gets its renderEvent call with the current partial tick.
 */
package net.sytevik.noxlights;

import foundry.veil.api.event.VeilRenderLevelStageEvent;
import foundry.veil.platform.VeilEventPlatform;

import net.sytevik.noxlights.registry.common.NoxLightsBlockEntities;
import net.sytevik.noxlights.registry.common.NoxLightsParticles;
import net.sytevik.noxlights.render.blockentity.AlarmLightEntityRenderer;
import net.sytevik.noxlights.render.blockentity.ColoredFloodlightEntityRenderer;
import net.sytevik.noxlights.render.blockentity.ColoredLanternEntityRenderer;
import net.sytevik.noxlights.render.blockentity.FloodlightEntityRenderer;
import net.sytevik.noxlights.render.blockentity.LighthouseEntityRenderer;
import net.sytevik.noxlights.render.blockentity.WallofFogEntityRenderer;
import net.sytevik.noxlights.render.blockentity.WallofGlitterEntityRenderer;
import net.sytevik.noxlights.render.lights.AlarmLights;
import net.sytevik.noxlights.render.lights.ColoredLanternLights;
import net.sytevik.noxlights.render.lights.FlashlightLights;
import net.sytevik.noxlights.render.lights.FloodlightLights;
import net.sytevik.noxlights.render.lights.GlowBlockLights;
import net.sytevik.noxlights.render.lights.HandLanternLights;
import net.sytevik.noxlights.render.lights.IndustrialFlashlightLights;
import net.sytevik.noxlights.render.lights.LighthouseLights;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = NoxLights.MODID, dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = NoxLights.MODID, value = Dist.CLIENT)
public class NoxLightsClient {
    /**
     * FML passes the ModContainer in; the factory lets the Mods screen build NeoForge's generic
     * ConfigurationScreen for the configs this mod registered.
     */
    public NoxLightsClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Runs once on client setup; clientInit is public and unguarded, so any extra call adds
        // another listener and every light group's renderEvent would then run twice per stage.
        clientInit();
    }

    public static void clientInit() {
        // The listener is called for every render stage Veil reports; of its many arguments, only
        // stage and deltaTracker are used.
        VeilEventPlatform.INSTANCE.onVeilRenderLevelStage((stage, levelRenderer, bufferSource, matrixStack, frustumMatrix, projectionMatrix, renderTick, deltaTracker, camera, frustum) -> {
            // Acting only on AFTER_WEATHER makes the lights draw once per pass through the stages,
            // after weather, instead of once per stage.
            if(stage.equals(VeilRenderLevelStageEvent.Stage.AFTER_WEATHER)){
                // Each group reads the same partial tick afresh; the calls run in this fixed
                // order, so later groups in the list draw after earlier ones.
                FlashlightLights.renderEvent(deltaTracker.getGameTimeDeltaPartialTick(false));
                IndustrialFlashlightLights.renderEvent(deltaTracker.getGameTimeDeltaPartialTick(false));
                GlowBlockLights.renderEvent(deltaTracker.getGameTimeDeltaPartialTick(false));
                FloodlightLights.renderEvent(deltaTracker.getGameTimeDeltaPartialTick(false));
                ColoredLanternLights.renderEvent(deltaTracker.getGameTimeDeltaPartialTick(false));
                AlarmLights.renderEvent(deltaTracker.getGameTimeDeltaPartialTick(false));
                LighthouseLights.renderEvent(deltaTracker.getGameTimeDeltaPartialTick(false));
                HandLanternLights.renderEvent(deltaTracker.getGameTimeDeltaPartialTick(false));
            }
        });
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Seven block entity types get a renderer here; each type is resolved with get() inside
        // the registration event, and the constructor reference serves as the renderer factory.
        event.registerBlockEntityRenderer(NoxLightsBlockEntities.WALL_OF_GLITTER_ENTITY.get(), WallofGlitterEntityRenderer::new);
        event.registerBlockEntityRenderer(NoxLightsBlockEntities.WALL_OF_FOG_ENTITY.get(), WallofFogEntityRenderer::new);
        event.registerBlockEntityRenderer(NoxLightsBlockEntities.FLOODLIGHT_ENTITY.get(), FloodlightEntityRenderer::new);
        event.registerBlockEntityRenderer(NoxLightsBlockEntities.COLORED_FLOODLIGHT_ENTITY.get(), ColoredFloodlightEntityRenderer::new);
        event.registerBlockEntityRenderer(NoxLightsBlockEntities.COLORED_LANTERN_ENTITY.get(), ColoredLanternEntityRenderer::new);
        event.registerBlockEntityRenderer(NoxLightsBlockEntities.ALARM_LIGHT_ENTITY.get(), AlarmLightEntityRenderer::new);
        event.registerBlockEntityRenderer(NoxLightsBlockEntities.LIGHTHOUSE_ENTITY.get(), LighthouseEntityRenderer::new);
    }

    @SubscribeEvent
    public static void registerParticleFactory(RegisterParticleProvidersEvent event) {
        // Registration is left to NoxLightsParticles, which keeps the particle providers next to
        // the particle types they belong to.
        NoxLightsParticles.registerParticleFactory(event);
    }
}
