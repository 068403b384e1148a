// Stand-in for Forge's creative tab event: posted once per tab, collecting the items accepted into it.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public class BuildCreativeModeTabContentsEvent {
    private final CreativeModeTab tabKey;
    private final List<Item> items = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tabKey) {
        this.tabKey = tabKey;
    }

    public CreativeModeTab getTabKey() {
        return tabKey;
    }

    public void accept(Supplier<? extends Item> item) {
        items.add(item.get());
    }

    public List<Item> getItems() {
        return items;
    }
}
