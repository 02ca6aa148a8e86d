package net.sytevik.noxlights.util;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;

/**
 * Utility class for handling energy storage capabilities
 */
public final class NoxLightsEnergy {

    /**
     * A zero-capacity instance shared by all callers, so stacks without the capability still yield
     * a non-null storage.
     */
    private static final IEnergyStorage EMPTY_ENERGY_STORAGE = new EnergyStorage(0);

    /**
     * Gets an energy storage from an item stack with proper null checking
     * @param stack The item stack to get energy storage from
     * @return The energy storage or an empty storage if none exists
     */
    public static IEnergyStorage getEnergyStorage(ItemStack stack) {
        // This is null when the item exposes no energy capability.
        IEnergyStorage energy = stack.getCapability(Capabilities.EnergyStorage.ITEM);
        return energy == null ? EMPTY_ENERGY_STORAGE : energy;
    }
}
