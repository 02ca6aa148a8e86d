/*
 * Registers one integer item component, flashlight_energy, under noxlights. It is saved with the
 * stack through the int codec and sent to clients as a var-int. COMPONENTS must be registered to
 * the mod event bus for the holder to resolve.
 */
package net.sytevik.noxlights.registry.common;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NoxLightsComponents {
    public static final DeferredRegister.DataComponents COMPONENTS = DeferredRegister.createDataComponents("noxlights");

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> FLASHLIGHT_ENERGY = COMPONENTS.registerComponentType("flashlight_energy",
            builder -> builder.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));
}
