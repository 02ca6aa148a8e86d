// Stand-in for NeoForge's ComponentEnergyStorage: energy kept in an Integer data component of its holder
// (an ItemStack); the component is read on every call and written back on every change.
package net.neoforged.neoforge.energy;

import net.minecraft.core.component.DataComponentType;
import net.neoforged.neoforge.common.MutableDataComponentHolder;

/**
 * This stub has no per-call limit on receiving or extracting, while NeoForge's class also takes
 * optional max receive and max extract rates.
 */
public class ComponentEnergyStorage implements IEnergyStorage {
    protected final MutableDataComponentHolder parent;
    protected final DataComponentType<Integer> energyComponent;
    protected final int capacity;

    public ComponentEnergyStorage(MutableDataComponentHolder parent, DataComponentType<Integer> energyComponent, int capacity) {
        this.parent = parent;
        this.energyComponent = energyComponent;
        this.capacity = capacity;
    }

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        int stored = getEnergyStored();
        int received = Math.max(0, Math.min(capacity - stored, toReceive));
        if (!simulate && received > 0) parent.set(energyComponent, stored + received);
        return received;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        int stored = getEnergyStored();
        int extracted = Math.max(0, Math.min(stored, toExtract));
        if (!simulate && extracted > 0) parent.set(energyComponent, stored - extracted);
        return extracted;
    }

    @Override
    public int getEnergyStored() {
        Integer stored = parent.get(energyComponent);
        return stored == null ? 0 : Math.clamp(stored, 0, capacity);
    }

    @Override public int getMaxEnergyStored() { return capacity; }
}
