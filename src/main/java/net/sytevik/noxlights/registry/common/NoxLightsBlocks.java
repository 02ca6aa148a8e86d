/*
 * Registers the mod's blocks under the noxlights namespace and gives each its physical properties
 * and block-entity type. The supplier passed to setBlockEntity comes from NoxLightsBlockEntities
 * and is not resolved here. That class's getBlocks later scans this register by class to decide
 * which blocks each type accepts. The blocks fall into two groups: passable, instantly broken
 * effect blocks with sculk sounds, and tool-gated lamps with lantern sounds and real hardness.
 */
package net.sytevik.noxlights.registry.common;

import net.sytevik.noxlights.block.AlarmLight;
import net.sytevik.noxlights.block.ColoredFloodlight;
import net.sytevik.noxlights.block.ColoredLantern;
import net.sytevik.noxlights.block.Floodlight;
import net.sytevik.noxlights.block.GlowBlock;
import net.sytevik.noxlights.block.LighthouseLamp;
import net.sytevik.noxlights.block.WallofFog;
import net.sytevik.noxlights.block.WallofGlitter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NoxLightsBlocks {
    /**
     * Holds only static registrations; the instance has no state.
     */
    public NoxLightsBlocks() {
    }

    /**
     * Must be attached to the mod event bus before any holder below is bound and readable through
     * get().
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("noxlights");

    /**
     * noCollission and noOcclusion let players walk through the glow block and see past it, and
     * instabreak removes all break time.
     */
    public static final DeferredHolder<Block, Block> GLOW_BLOCK = BLOCKS.register("glow_block", () -> (new GlowBlock<>(BlockBehaviour.Properties.of()
            .sound(SoundType.SCULK_CATALYST)
            .pushReaction(PushReaction.NORMAL)
            .noOcclusion()
            .instabreak()
            .noCollission()
            .mapColor(MapColor.COLOR_GRAY))
    ).setBlockEntity(NoxLightsBlockEntities.OLD_GLOW_BLOCK_ENTITY));
    /**
     * These are the same passable, instantly broken settings as the glow block, with the glitter
     * block entity attached.
     */
    public static final DeferredHolder<Block, Block> WALL_OF_GLITTER = BLOCKS.register("wall_of_glitter", () -> (new WallofGlitter<>(BlockBehaviour.Properties.of()
            .sound(SoundType.SCULK_CATALYST)
            .pushReaction(PushReaction.NORMAL)
            .noOcclusion()
            .instabreak()
            .noCollission()
            .mapColor(MapColor.COLOR_GRAY))
    ).setBlockEntity(NoxLightsBlockEntities.WALL_OF_GLITTER_ENTITY));
    /**
     * The fog block differs from the glitter block only in its shrieker sound and its block-entity
     * type.
     */
    public static final DeferredHolder<Block, Block> WALL_OF_FOG = BLOCKS.register("wall_of_fog", () -> (new WallofFog<>(BlockBehaviour.Properties.of()
            .sound(SoundType.SCULK_SHRIEKER)
            .pushReaction(PushReaction.NORMAL)
            .noOcclusion()
            .instabreak()
            .noCollission()
            .mapColor(MapColor.COLOR_GRAY))
    ).setBlockEntity(NoxLightsBlockEntities.WALL_OF_FOG_ENTITY));
    /**
     * strength sets both break time and explosion resistance to 3.5. requiresCorrectToolForDrops
     * makes the lantern drop nothing when broken without a suitable tool.
     */
    public static final DeferredHolder<Block, Block> COLORED_LANTERN = BLOCKS.register("colored_lantern", () -> (new ColoredLantern<>(BlockBehaviour.Properties.of()
            .sound(SoundType.LANTERN)
            .pushReaction(PushReaction.NORMAL)
            .noOcclusion()
            .requiresCorrectToolForDrops()
            .strength(3.5F)
            .mapColor(MapColor.COLOR_GRAY))
    ).setBlockEntity(NoxLightsBlockEntities.COLORED_LANTERN_ENTITY));
    /**
     * The floodlight is slightly harder at 4.0 than the lantern, alarm light and lighthouse lamp.
     */
    public static final DeferredHolder<Block, Block> FLOODLIGHT = BLOCKS.register("floodlight", () -> (new Floodlight<>(BlockBehaviour.Properties.of()
            .sound(SoundType.LANTERN)
            .pushReaction(PushReaction.NORMAL)
            .noOcclusion()
            .requiresCorrectToolForDrops()
            .strength(4.0F)
            .mapColor(MapColor.COLOR_GRAY))
    ).setBlockEntity(NoxLightsBlockEntities.FLOODLIGHT_ENTITY));
    /**
     * This uses the floodlight's properties but a separate block-entity type.
     */
    public static final DeferredHolder<Block, Block> COLORED_FLOODLIGHT = BLOCKS.register("colored_floodlight", () -> (new ColoredFloodlight<>(BlockBehaviour.Properties.of()
            .sound(SoundType.LANTERN)
            .pushReaction(PushReaction.NORMAL)
            .noOcclusion()
            .requiresCorrectToolForDrops()
            .strength(4.0F)
            .mapColor(MapColor.COLOR_GRAY))
    ).setBlockEntity(NoxLightsBlockEntities.COLORED_FLOODLIGHT_ENTITY));
    /**
     * The alarm light uses the lantern's settings with strength 3.5.
     */
    public static final DeferredHolder<Block, Block> ALARM_LIGHT = BLOCKS.register("alarm_light", () -> (new AlarmLight<>(BlockBehaviour.Properties.of()
            .sound(SoundType.LANTERN)
            .pushReaction(PushReaction.NORMAL)
            .noOcclusion()
            .requiresCorrectToolForDrops()
            .strength(3.5F)
            .mapColor(MapColor.COLOR_GRAY))
    ).setBlockEntity(NoxLightsBlockEntities.ALARM_LIGHT_ENTITY));
    /**
     * The lighthouse lamp uses the same settings, tied to the lighthouse block-entity type.
     */
    public static final DeferredHolder<Block, Block> LIGHTHOUSE_LAMP = BLOCKS.register("lighthouse_lamp", () -> (new LighthouseLamp<>(BlockBehaviour.Properties.of()
            .sound(SoundType.LANTERN)
            .pushReaction(PushReaction.NORMAL)
            .noOcclusion()
            .requiresCorrectToolForDrops()
            .strength(3.5F)
            .mapColor(MapColor.COLOR_GRAY))
    ).setBlockEntity(NoxLightsBlockEntities.LIGHTHOUSE_ENTITY));
}
