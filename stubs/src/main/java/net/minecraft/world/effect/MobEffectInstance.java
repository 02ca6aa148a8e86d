// Stand-in for Minecraft's MobEffectInstance: an effect given to a living entity for a time.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> getEffect, int getDuration) {
}
