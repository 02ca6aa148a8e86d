// Stand-in for Minecraft's Warden: a living entity the flashlights flicker near.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Warden extends LivingEntity {
    public Warden(Level level) {
        super(level);
    }
}
