// Stand-in for Minecraft's player Inventory: 36 slots, slot 0 held in the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Inventory() {
        super(36);
    }

    public boolean m_36054_(ItemStack stack) {
        for (int slot = 0; slot < m_6643_(); slot++) {
            if (m_8020_(slot).m_41619_()) {
                m_6836_(slot, stack);
                return true;
            }
        }
        return false;
    }
}
