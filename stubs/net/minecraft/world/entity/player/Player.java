// Stand-in for Minecraft's Player: an inventory, item cooldowns and a melee attack.
package net.minecraft.world.entity.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level) {
        super(level, 20.0F);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    @Override
    public ItemStack m_21205_() {
        // Always slot 0, whereas Minecraft's player holds the selected hotbar slot in the main
        // hand.
        return inventory.m_8020_(0);
    }

    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        m_9236_().m_7967_(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
    }

    public void attack(LivingEntity target) {
        float damage = 1.0F + (m_21205_().m_41720_() instanceof SwordItem sword ? sword.getDamage() : 0.0F);
        target.hurt(new DamageSource(this), damage);
    }
}
