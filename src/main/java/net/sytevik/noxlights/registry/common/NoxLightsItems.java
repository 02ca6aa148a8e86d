/*
 * Registers the mod's items under the noxlights namespace. Seven are block items built from item
 * classes that each wrap a block from NoxLightsBlocks, one is a plain block item for the
 * floodlight, and two are flashlights with no block that stack to one. Every entry is a supplier,
 * so blocks are fetched and items built only when the registry event runs, after the blocks exist.
 * A client-only nested subscriber then gives the seven dyeable items a tint callback that reads
 * the colour from each stack.
 */
package net.sytevik.noxlights.registry.common;

import net.sytevik.noxlights.item.AlarmLightItem;
import net.sytevik.noxlights.item.ColoredFloodlightItem;
import net.sytevik.noxlights.item.ColoredLanternItem;
import net.sytevik.noxlights.item.FlashlightItem;
import net.sytevik.noxlights.item.GlowBlockItem;
import net.sytevik.noxlights.item.IndustrialFlashlightItem;
import net.sytevik.noxlights.item.LighthouseLampItem;
import net.sytevik.noxlights.item.WallofFogItem;
import net.sytevik.noxlights.item.WallofGlitterItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NoxLightsItems {
    /**
     * Must stay above every registration below: static fields initialise in source order, so a
     * later ITEMS would still be null at the first register call.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("noxlights");

    public static final DeferredItem<Item> GLOW_BLOCK_ITEM =
            ITEMS.register("glow_block", () -> new GlowBlockItem(NoxLightsBlocks.GLOW_BLOCK.get(),
                    new Item.Properties()
            ));

    public static final DeferredItem<Item> WALL_OF_GLITTER_ITEM =
            ITEMS.register("wall_of_glitter", () -> new WallofGlitterItem(NoxLightsBlocks.WALL_OF_GLITTER.get(),
                    new Item.Properties()
            ));

    public static final DeferredItem<Item> WALL_OF_FOG_ITEM =
            ITEMS.register("wall_of_fog", () -> new WallofFogItem(NoxLightsBlocks.WALL_OF_FOG.get(),
                    new Item.Properties()
            ));

    public static final DeferredItem<Item> COLORED_LANTERN_ITEM =
            ITEMS.register("colored_lantern", () -> new ColoredLanternItem(NoxLightsBlocks.COLORED_LANTERN.get(),
                    new Item.Properties()
            ));

    public static final DeferredItem<Item> ALARM_LIGHT_ITEM =
            ITEMS.register("alarm_light", () -> new AlarmLightItem(NoxLightsBlocks.ALARM_LIGHT.get(),
                    new Item.Properties()
            ));

    public static final DeferredItem<Item> LIGHTHOUSE_LAMP_ITEM =
            ITEMS.register("lighthouse_lamp", () -> new LighthouseLampItem(NoxLightsBlocks.LIGHTHOUSE_LAMP.get(),
                    new Item.Properties()
            ));

    /**
     * Takes the FLOODLIGHT holder itself, so no custom item class is involved, and it gets no tint
     * since it is left out of the colour handlers below.
     */
    public static final DeferredItem<BlockItem> FLOODLIGHT_ITEM = ITEMS.registerSimpleBlockItem("floodlight", NoxLightsBlocks.FLOODLIGHT);

    public static final DeferredItem<Item> COLORED_FLOODLIGHT_ITEM =
            ITEMS.register("colored_floodlight", () -> new ColoredFloodlightItem(NoxLightsBlocks.COLORED_FLOODLIGHT.get(),
                    new Item.Properties()
            ));

    /**
     * Both flashlights take only properties, no block, and are limited to one per stack.
     */
    public static final DeferredItem<FlashlightItem> FLASHLIGHT =
            ITEMS.register("flashlight", () -> new FlashlightItem(
                    new Item.Properties().stacksTo(1)
            ));

    public static final DeferredItem<IndustrialFlashlightItem> INDUSTRIAL_FLASHLIGHT =
            ITEMS.register("industrial_flashlight", () -> new IndustrialFlashlightItem(
                    new Item.Properties().stacksTo(1)
            ));


    /**
     * Bound to the client dist only, so the colour registration, which uses a client-side event
     * class, is never loaded on a dedicated server.
     */
    @EventBusSubscriber(modid = "noxlights", value = Dist.CLIENT)
    public static class ClientOnly {

        @SubscribeEvent
        public static void setItemColors(RegisterColorHandlersEvent.Item event)
        {
            // The tint index is ignored, so every tinted layer of the model gets the same colour,
            // the one the item class's getDyedColor reads from the stack.
            event.register((stack, tintIndex) -> GlowBlockItem.getDyedColor(stack), GLOW_BLOCK_ITEM.get());

            event.register((stack, tintIndex) -> WallofGlitterItem.getDyedColor(stack), WALL_OF_GLITTER_ITEM.get());

            event.register((stack, tintIndex) -> WallofFogItem.getDyedColor(stack), WALL_OF_FOG_ITEM.get());

            event.register((stack, tintIndex) -> ColoredLanternItem.getDyedColor(stack), COLORED_LANTERN_ITEM.get());

            event.register((stack, tintIndex) -> ColoredFloodlightItem.getDyedColor(stack), COLORED_FLOODLIGHT_ITEM.get());

            event.register((stack, tintIndex) -> AlarmLightItem.getDyedColor(stack), ALARM_LIGHT_ITEM.get());

            event.register((stack, tintIndex) -> LighthouseLampItem.getDyedColor(stack), LIGHTHOUSE_LAMP_ITEM.get());
        }
    }
}
