/*
 * Gives the industrial flashlight item an energy-storage capability backed by a data component on
 * the stack.
 */
package net.sytevik.noxlights.registry.common;

import net.sytevik.noxlights.Config;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.ComponentEnergyStorage;

public class NoxLightsCapabilities {

    /**
     * This is an instance method, so an instance of this class must be registered on the event
     * bus.
     */
    @SubscribeEvent
    public void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        // The config capacity is read each time the capability is created, not once at startup.
        event.registerItem(
                Capabilities.EnergyStorage.ITEM,
                (stack, context) -> new ComponentEnergyStorage(stack, NoxLightsComponents.FLASHLIGHT_ENERGY.get(), Config.FLASHLIGHT_CAPACITY.getAsInt()),
                NoxLightsItems.INDUSTRIAL_FLASHLIGHT.get()
        );
    }
}
