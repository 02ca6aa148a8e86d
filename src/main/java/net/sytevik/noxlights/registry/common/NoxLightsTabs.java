/*
 * Registers one creative tab under the noxlights namespace, placed after the vanilla spawn-egg
 * tab, with the glow block item as its icon, listing all ten items from NoxLightsItems.
 */
package net.sytevik.noxlights.registry.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NoxLightsTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "noxlights");

    /**
     * The title comes from the itemGroup.noxlights language key; the icon is a supplier, so the
     * glow block item is fetched only once the tab needs it, after items are registered.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> NOXLIGHTS_TAB = TABS.register("noxlights_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.noxlights"))
            .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
            .icon(() -> NoxLightsItems.GLOW_BLOCK_ITEM.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // Accept order is the order the items appear in the tab, flashlights first.
                output.accept(NoxLightsItems.FLASHLIGHT.get());
                output.accept(NoxLightsItems.INDUSTRIAL_FLASHLIGHT.get());
                output.accept(NoxLightsItems.FLOODLIGHT_ITEM.get());
                output.accept(NoxLightsItems.COLORED_FLOODLIGHT_ITEM.get());
                output.accept(NoxLightsItems.ALARM_LIGHT_ITEM.get());
                output.accept(NoxLightsItems.GLOW_BLOCK_ITEM.get());
                output.accept(NoxLightsItems.COLORED_LANTERN_ITEM.get());
                output.accept(NoxLightsItems.WALL_OF_GLITTER_ITEM.get());
                output.accept(NoxLightsItems.WALL_OF_FOG_ITEM.get());
                output.accept(NoxLightsItems.LIGHTHOUSE_LAMP_ITEM.get());
            }).build()
    );
}
