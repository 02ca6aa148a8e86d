/*
 * Block item for the alarm light that resolves the colour a stack should show: its DYED_COLOR when
 * present, otherwise the fixed PRIMARY_COLOR default.
 */
package net.sytevik.noxlights.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.block.Block;

public class AlarmLightItem extends BlockItem {
    public static final DyedItemColor PRIMARY_COLOR = new DyedItemColor(16580606, true);

    public AlarmLightItem(Block blockIn, Properties builderIn) {
        super(blockIn, builderIn);
    }

    /**
     * Returns a packed RGB int. has is checked first because get gives null for a missing
     * component, so an undyed stack takes PRIMARY_COLOR's value instead.
     */
    public static int getDyedColor(ItemStack itemStack) {
        if (itemStack.has(DataComponents.DYED_COLOR)) {
            return itemStack.get(DataComponents.DYED_COLOR).rgb();
        } else {
            return PRIMARY_COLOR.rgb();
        }
    }
}
