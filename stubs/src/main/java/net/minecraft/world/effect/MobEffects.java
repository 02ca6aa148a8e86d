// Stand-in for Minecraft's MobEffects: the effects the mod checks.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> BLINDNESS = Holder.direct(new MobEffect("blindness"));
    public static final Holder<MobEffect> DARKNESS = Holder.direct(new MobEffect("darkness"));
}
