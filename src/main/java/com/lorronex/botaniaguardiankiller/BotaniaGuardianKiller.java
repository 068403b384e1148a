package com.lorronex.botaniaguardiankiller;

import com.mojang.logging.LogUtils;
import com.lorronex.botaniaguardiankiller.config.BotaniaGuardianKillerConfig;
import com.lorronex.botaniaguardiankiller.item.BotaniaGuardianKillerItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Botania Guardian Killer
 * -----------------------
 * Mod entry point: registers the mod's items (the Gaia Slayer Sword and the
 * Asgard/Midgard/Niflheim yarns) and its common config.
 *
 * Gaia Guardian instant kills are handled through Forge's living entity
 * events (LivingHurtEvent/LivingDeathEvent) on the server side only.
 */
@Mod(BotaniaGuardianKiller.MOD_ID)
public class BotaniaGuardianKiller {

    public static final String MOD_ID = "botania_guardian_killer";
    public static final Logger LOGGER = LogUtils.getLogger();

    public BotaniaGuardianKiller() {
        // Items go on the mod event bus; the combat handler listens on Forge's game event bus
        // through its @Mod.EventBusSubscriber annotation.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Item registry
        BotaniaGuardianKillerItems.register(modEventBus);

        // Common config - level-up kill requirements, instant-kill cooldowns,
        // yarn drops and crafting options
        // (see com.lorronex.botaniaguardiankiller.config.BotaniaGuardianKillerConfig)
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON,
                BotaniaGuardianKillerConfig.SPEC
        );

        // Setup only logs a line, so nothing here depends on the config being loaded yet.
        modEventBus.addListener(this::commonSetup);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Botania Guardian Killer by Brimvale is loading");
    }
}
