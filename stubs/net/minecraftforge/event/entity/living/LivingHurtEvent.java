// Stand-in for Forge's LivingHurtEvent, posted before the damage is applied.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingHurtEvent extends LivingEvent {
    public LivingHurtEvent(LivingEntity entity, DamageSource source) {
        super(entity, source);
    }
}
