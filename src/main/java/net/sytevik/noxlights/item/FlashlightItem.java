/*
 * Flips a boolean enabled flag in the held stack's custom data on each use in the air, then
 * returns whatever Item's default use gives.
 */
package net.sytevik.noxlights.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class FlashlightItem extends Item {
    public FlashlightItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        boolean enabled = false;
        // Because this tag is built from scratch, the custom data written back holds only the
        // enabled key.
        CompoundTag tag = new CompoundTag();

        if (customData != null) {
            // getBoolean gives false when the key is absent, so a stack with no custom data or no
            // key switches on at its first use.
            enabled = customData.copyTag().getBoolean("enabled");
        }

        tag.putBoolean("enabled", !enabled);

        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

        return super.use(level, player, hand);
    }
}
