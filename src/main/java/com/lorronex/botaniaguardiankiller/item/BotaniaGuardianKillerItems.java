/*
 * Declares the mod's items in a deferred register keyed by the mod id and places them in creative
 * tabs. The sword is a GaiaSlayerSwordItem, and the three yarn entries are plain Items with
 * default properties. Nothing here takes effect until register is called with the mod event bus.
 */
package com.lorronex.botaniaguardiankiller.item;

import com.lorronex.botaniaguardiankiller.BotaniaGuardianKiller;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class BotaniaGuardianKillerItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            ForgeRegistries.ITEMS,
            BotaniaGuardianKiller.MOD_ID
    );

    public static final RegistryObject<Item> GAIA_SLAYER_SWORD = ITEMS.register(
            "gaia_slayer_sword",
            () -> new GaiaSlayerSwordItem(new Item.Properties())
    );

    public static final RegistryObject<Item> YARN_ASGARD = ITEMS.register(
            "yarn_asgard",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> YARN_MIDGARD = ITEMS.register(
            "yarn_midgard",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> YARN_NIFLHEIM = ITEMS.register(
            "yarn_niflheim",
            () -> new Item(new Item.Properties())
    );

    private BotaniaGuardianKillerItems() {
    }

    public static void register(IEventBus modEventBus) {
        // Without this call the RegistryObject fields above never resolve to real items.
        ITEMS.register(modEventBus);
        // Without this listener none of the four items appear in any creative tab.
        modEventBus.addListener(BotaniaGuardianKillerItems::addCreativeTabItems);
    }

    private static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared by reference, so each item is offered only to the tab whose key is
        // that exact constant.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(GAIA_SLAYER_SWORD);
        }

        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.accept(YARN_ASGARD);
            event.accept(YARN_MIDGARD);
            event.accept(YARN_NIFLHEIM);
        }
    }
}
