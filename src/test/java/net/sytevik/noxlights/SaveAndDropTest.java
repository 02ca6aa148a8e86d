/*
 * Places a lantern from a stack dyed 0x00AAFF and follows the colour through its block entity. A
 * full save loaded with loadStatic keeps the colour. A custom-only save has no color key, and
 * loading it resets the colour to 16580606. collectComponents gives the dye back as a DYED_COLOR
 * component.
 */
package net.sytevik.noxlights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.sytevik.noxlights.block.blockentity.ColoredLanternEntity;
import net.sytevik.noxlights.registry.common.NoxLightsItems;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SaveAndDropTest {
    @TempDir
    Path gameDir;

    @Test
    void aLanternKeepsItsColourThroughSaveAndLoadAndInItsDrop() {
        Minecraft minecraft = Main.start(gameDir);
        ItemStack stack = new ItemStack(NoxLightsItems.COLORED_LANTERN_ITEM.get());
        stack.set(DataComponents.DYED_COLOR, new DyedItemColor(0x00AAFF, true));
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        BlockPos pos = new BlockPos(0, 1, 2);
        minecraft.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
        BlockEntity lantern = minecraft.level.getBlockEntity(pos);

        CompoundTag saved = lantern.saveWithFullMetadata(minecraft.level.registryAccess());
        // loadStatic builds a new block entity from the tag, so the colour below is read from a
        // separate object, not the placed lantern.
        BlockEntity loaded = BlockEntity.loadStatic(pos, lantern.getBlockState(), saved, minecraft.level.registryAccess());
        assertEquals(0x00AAFF, ((ColoredLanternEntity) loaded).color.rgb());

        CompoundTag withoutColour = lantern.saveCustomOnly(minecraft.level.registryAccess());
        // With no color key in the tag, loading it over the already coloured entity gives
        // 16580606, so a missing colour falls back to that value and the old one is not kept.
        assertFalse(withoutColour.contains("color"));
        loaded.loadWithComponents(withoutColour, minecraft.level.registryAccess());
        assertEquals(16580606, ((ColoredLanternEntity) loaded).color.rgb());

        // The placed lantern reports its dye as a DYED_COLOR component equal to the one on the
        // placing stack.
        assertEquals(new DyedItemColor(0x00AAFF, true), lantern.collectComponents().get(DataComponents.DYED_COLOR));
    }
}
