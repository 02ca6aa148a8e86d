// Stand-in for Minecraft's SoundType: a block's sounds (only the place sound is asked for).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType("block.stone.place");
    public static final SoundType LANTERN = new SoundType("block.lantern.place");
    public static final SoundType SCULK_CATALYST = new SoundType("block.sculk_catalyst.place");
    public static final SoundType SCULK_SHRIEKER = new SoundType("block.sculk_shrieker.place");
    private final SoundEvent placeSound;

    public SoundType(String placeSound) {
        this.placeSound = new SoundEvent(ResourceLocation.withDefaultNamespace(placeSound));
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
