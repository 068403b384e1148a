// Stand-in for Botania's items: the three rings.
package vazkii.botania.common.item;

import net.minecraft.world.item.Item;

public final class BotaniaItems {
    /**
     * Plain items, not Botania's ring classes.
     */
    public static final Item thorRing = new Item(new Item.Properties());
    public static final Item lokiRing = new Item(new Item.Properties());
    public static final Item odinRing = new Item(new Item.Properties());

    private BotaniaItems() {
    }
}
