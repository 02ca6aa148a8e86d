/*
 * Battery-powered flashlight item whose on/off state lives in an "enabled" boolean inside the
 * stack's CUSTOM_DATA. use toggles that flag when energy is available. inventoryTick drains one
 * unit per tick while the flag is on and the stack is the player's selected item, clearing the
 * flag at zero. The three bar methods show the remaining charge, with energy read through
 * NoxLightsEnergy.getEnergyStorage on each call.
 */
package net.sytevik.noxlights.item;

import net.sytevik.noxlights.Config;
import net.sytevik.noxlights.registry.common.NoxLightsComponents;
import net.sytevik.noxlights.util.NoxLightsEnergy;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.energy.IEnergyStorage;

public class IndustrialFlashlightItem extends Item {
    public IndustrialFlashlightItem(Properties properties) {
        // Every new stack starts with FLASHLIGHT_ENERGY at Integer.MAX_VALUE. use lowers it to the
        // configured capacity the first time a non-creative player uses it.
        super(properties.component(NoxLightsComponents.FLASHLIGHT_ENERGY, Integer.MAX_VALUE));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        int flashlightEnergy = stack.get(NoxLightsComponents.FLASHLIGHT_ENERGY);
        boolean enabled = false;
        CompoundTag tag = new CompoundTag();

        if (customData != null) {
            enabled = customData.copyTag().getBoolean("enabled");
        }

        // With a capacity of 10000, for example, a fresh stack at Integer.MAX_VALUE is set to
        // 10000. Creative players keep the larger value.
        if (flashlightEnergy > Config.FLASHLIGHT_CAPACITY.getAsInt() && !player.isCreative()) {
            stack.set(NoxLightsComponents.FLASHLIGHT_ENERGY, Config.FLASHLIGHT_CAPACITY.getAsInt());
        }

        // && binds tighter than ||, so the toggle is allowed when any energy is stored, or for a
        // creative player when the stored amount exceeds capacity.
        if (NoxLightsEnergy.getEnergyStorage(stack).getEnergyStored() > 0 || player.isCreative() && NoxLightsEnergy.getEnergyStorage(stack).getEnergyStored() > Config.FLASHLIGHT_CAPACITY.getAsInt())
            tag.putBoolean("enabled", !enabled);

        // The tag is always built fresh, so CUSTOM_DATA is replaced on each use. When the toggle
        // was refused, no "enabled" key is written and the flag reads false, so the light ends up
        // off.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

        return super.use(level, player, hand);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        boolean enabled = false;
        CompoundTag tag = new CompoundTag();

        if (customData != null) {
            enabled = customData.copyTag().getBoolean("enabled");
        }

        // Drain happens only while the flashlight is on, sits in the selected slot and is held by
        // a player.
        if (enabled && isSelected && entity instanceof Player player) {
            int energyUse = 1;
            IEnergyStorage energyStorage = NoxLightsEnergy.getEnergyStorage(stack);
            // Creative players use no energy, and the positive check avoids extracting from an
            // empty store.
            if (!player.isCreative() && energyStorage.getEnergyStored() > 0)
                energyStorage.extractEnergy(energyUse, false);

            // Once the store is empty, the flag is written false; this also runs for a creative
            // player holding an empty store.
            if (energyStorage.getEnergyStored() == 0) {
                tag.putBoolean("enabled", false);
                stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            }
        }
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        IEnergyStorage energyStorage = NoxLightsEnergy.getEnergyStorage(stack);
        int usedEnergy = energyStorage.getMaxEnergyStored() - energyStorage.getEnergyStored();
        // Maps charge onto the 13-pixel item bar. With 1000 max and 250 stored, used is 750, and
        // 13 − 9.75 rounds to 3.
        return Math.round(13.0f - (float) usedEnergy * 13.0f / (float) energyStorage.getMaxEnergyStored());
    }

    @Override
    public int getBarColor(ItemStack stack) {
        IEnergyStorage energyStorage = NoxLightsEnergy.getEnergyStorage(stack);
        float f = Math.max(0.0F, (float) energyStorage.getEnergyStored() / (float) energyStorage.getMaxEnergyStored());
        // f runs from 0 to 1, so hue f / 3 goes from red when empty to green when full.
        return Mth.hsvToRgb(f / 3.0F, 1.0F, 1.0F);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        IEnergyStorage energyStorage = NoxLightsEnergy.getEnergyStorage(stack);
        // The bar shows only below the configured capacity, so a full stack, or one above capacity
        // as a creative stack may be, hides it.
        return energyStorage.getEnergyStored() >= 0
                && energyStorage.getEnergyStored() < Config.FLASHLIGHT_CAPACITY.getAsInt();
    }
}
