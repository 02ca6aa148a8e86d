// Stand-in for Minecraft's Player: a hotbar/inventory with a selected slot, the off hand, creative or survival.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public int selected;
    private boolean creative;

    protected Player(Level level) {
        super(level);
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? items.get(selected) : super.getItemInHand(hand);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) items.set(selected, stack);
        else super.setItemInHand(hand, stack);
    }

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    // The inventory's tick: every stack, the selected one marked selected, then the off hand.
    public void inventoryTick() {
        for (int slot = 0; slot < items.size(); slot++) {
            items.get(slot).inventoryTick(level, this, slot, slot == selected);
        }
        getOffhandItem().inventoryTick(level, this, 0, false);
    }
}
