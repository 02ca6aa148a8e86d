// Stand-in for Minecraft's Item: default components, stack size and the hooks the mod overrides.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final DataComponentMap components;
    private final int maxStackSize;

    public Item(Properties properties) {
        this.components = properties.components.build();
        this.maxStackSize = properties.maxStackSize;
    }

    public DataComponentMap components() {
        return components;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
    }

    /**
     * Always false here; the game shows the bar for a damaged stack.
     */
    public boolean isBarVisible(ItemStack stack) {
        return false;
    }

    /**
     * Fixed at the full width of 13 here; the game shrinks it as damage grows.
     */
    public int getBarWidth(ItemStack stack) {
        return 13;
    }

    /**
     * Fixed white here; the game shifts the hue from green to red as damage grows.
     */
    public int getBarColor(ItemStack stack) {
        return 0xFFFFFF;
    }

    public static class Properties {
        private final DataComponentMap.Builder components = DataComponentMap.builder();
        private int maxStackSize = 64;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.set(type, value);
            return this;
        }

        public <T> Properties component(Supplier<? extends DataComponentType<T>> type, T value) {
            return component(type.get(), value);
        }
    }
}
