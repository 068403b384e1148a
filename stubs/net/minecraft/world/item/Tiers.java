// Stand-in for Minecraft's tool tiers, with their attack damage bonus.
package net.minecraft.world.item;

public enum Tiers {
    DIAMOND(3.0F);

    final float attackDamageBonus;

    Tiers(float attackDamageBonus) {
        this.attackDamageBonus = attackDamageBonus;
    }
}
