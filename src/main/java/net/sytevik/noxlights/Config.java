/*
 * Declares the mod's common config with one integer setting, the flashlight's maximum FE (default
 * 10000, allowed range 0 to Integer.MAX_VALUE), then builds the spec that NoxLights registers.
 */
package net.sytevik.noxlights;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue FLASHLIGHT_CAPACITY = BUILDER
            .comment("How much FE the flashlight can contain maximum")
            .defineInRange("flashlightCapacity", 10000, 0, Integer.MAX_VALUE);

    /**
     * Static fields initialise top to bottom, so every value must be defined on BUILDER above this
     * line or it is left out of SPEC.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
