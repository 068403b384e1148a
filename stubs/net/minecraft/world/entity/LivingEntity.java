// Stand-in for Minecraft's LivingEntity: health, and the hurt flow that posts Forge's hurt and death events.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private float health;
    private boolean dead;

    public LivingEntity(Level level, float health) {
        super(level);
        this.health = health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(health, 0.0F);
    }

    public ItemStack m_21205_() {
        return ItemStack.EMPTY;
    }

    /**
     * Applies the full amount with no armor, invulnerability or cancelling, unlike Minecraft,
     * whose hurt also returns a boolean.
     */
    public void hurt(DamageSource source, float amount) {
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source));
        m_21153_(health - amount);
        if (health == 0.0F && !dead) {
            dead = true;
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        }
    }

    @Override
    public String toString() {
        return "health " + health + (dead ? ", died" : ", alive");
    }
}
