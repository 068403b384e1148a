// Stand-in for Minecraft's SwordItem: its attack damage is its own modifier plus its tier's bonus.
package net.minecraft.world.item;

public class SwordItem extends Item {
    private final float attackDamage;

    public SwordItem(Tiers tier, int attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(properties);
        attackDamage = attackDamageModifier + tier.attackDamageBonus;
    }

    public float getDamage() {
        return attackDamage;
    }
}
