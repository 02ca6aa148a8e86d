package net.sytevik.noxlights;

import com.mojang.logging.LogUtils;

import net.sytevik.noxlights.registry.common.NoxLightsBlockEntities;
import net.sytevik.noxlights.registry.common.NoxLightsBlocks;
import net.sytevik.noxlights.registry.common.NoxLightsCapabilities;
import net.sytevik.noxlights.registry.common.NoxLightsComponents;
import net.sytevik.noxlights.registry.common.NoxLightsItems;
import net.sytevik.noxlights.registry.common.NoxLightsParticles;
import net.sytevik.noxlights.registry.common.NoxLightsTabs;
import net.minecraft.util.RandomSource;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(NoxLights.MODID)
public class NoxLights {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "noxlights";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * One random source for the whole mod, created once when this class loads.
     */
    public static final RandomSource RANDOM = RandomSource.create();

    // FML will recognize some parameter types like IEventBus or ModContainer and pass them in automatically.
    public NoxLights(IEventBus modEventBus, ModContainer modContainer) {
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);

        // Register the Deferred Register to the mod event bus so blocks get registered
        NoxLightsBlocks.BLOCKS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so components get registered
        NoxLightsComponents.COMPONENTS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so items get registered
        NoxLightsItems.ITEMS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so tabs get registered
        NoxLightsTabs.TABS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so block entities get registered
        NoxLightsBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        // Register the Deferred Register to the mod event bus so particles get registered
        NoxLightsParticles.PARTICLES.register(modEventBus);

        // Register ourselves for server and other game events we are interested in,
        // such as onServerStarting() below.
        NeoForge.EVENT_BUS.register(this);

        // Registered as an instance on the mod bus, not the game bus, so its @SubscribeEvent
        // methods receive mod lifecycle events such as capability registration.
        modEventBus.register(new NoxLightsCapabilities());

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Receives FMLCommonSetupEvent through the listener added in the constructor; it currently
     * does nothing.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    /**
     * Reached only because NeoForge.EVENT_BUS.register(this) above subscribes this instance; it
     * currently does nothing.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

}
