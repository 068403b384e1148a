package com.lorronex.botaniaguardiankiller.handler;

import com.lorronex.botaniaguardiankiller.BotaniaGuardianKiller;
import com.lorronex.botaniaguardiankiller.config.BotaniaGuardianKillerConfig;
import com.lorronex.botaniaguardiankiller.item.BotaniaGuardianKillerItems;
import com.lorronex.botaniaguardiankiller.item.GaiaSlayerSwordItem;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

import vazkii.botania.common.entity.GaiaGuardianEntity;

/**
 * Server-side handler for Gaia Slayer Sword vs Gaia Guardian (tier 1/2)
 * interactions:
 *
 *   1. While the sword's instant-kill cooldown is running, hitting a
 *      Gaia Guardian just deals normal sword damage.
 *   2. Otherwise, the hit sets the guardian's health to 0 and resets
 *      Botania's private mobSpawnTicks counter (via reflection) so the
 *      guardian's regular loot table is used, then starts the cooldown.
 *
 * When a guardian dies to a player holding the sword, the kill is recorded
 * on the sword and bonus yarn drops are rolled.
 */
@Mod.EventBusSubscriber(modid = BotaniaGuardianKiller.MOD_ID)
public final class GaiaGuardianCombatHandler {

    /**
     * Looked up once when the class loads. If the field is missing, class initialisation fails
     * with ExceptionInInitializerError rather than failing on the first hit.
     */
    private static final Field MOB_SPAWN_TICKS_FIELD;

    static {
        try {
            MOB_SPAWN_TICKS_FIELD = GaiaGuardianEntity.class.getDeclaredField("mobSpawnTicks");
            MOB_SPAWN_TICKS_FIELD.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(
                    "GaiaGuardianEntity#mobSpawnTicks not found - incompatible Botania version: " + e
            );
        }
    }

    private GaiaGuardianCombatHandler() {
    }

    /**
     * Only starts the instant kill. Recording the kill and rolling yarn happen in
     * onGaiaGuardianDeath once the guardian dies.
     */
    @SubscribeEvent
    public static void onGaiaGuardianHurt(LivingHurtEvent event) {
        // Server side only
        if (event.getEntity().m_9236_().m_5776_()) {
            return;
        }

        if (!(event.getEntity() instanceof GaiaGuardianEntity guardian)) {
            return;
        }

        if (!(event.getSource().m_7639_() instanceof Player player)) {
            return;
        }

        ItemStack mainHand = player.m_21205_();
        if (!(mainHand.m_41720_() instanceof GaiaSlayerSwordItem)) {
            return;
        }

        // The same timestamp is used for the readiness check and for markInstantKillUsed, so the
        // check and the new cooldown agree.
        long gameTime = guardian.m_9236_().m_46467_();
        if (!GaiaSlayerSwordItem.isInstantKillReady(mainHand, gameTime)) {
            // Cooldown is still running: let the damage pass through like normal.
            return;
        }

        // Cooldown is ready: kill the guardian, then start the next cooldown.
        guardian.m_21153_(0.0F);
        // Done in the same hurt event, before the death is processed, so the loot roll sees the
        // cleared counter.
        allowRealLootTable(guardian);

        GaiaSlayerSwordItem.markInstantKillUsed(mainHand, gameTime);
        // The sword's cooldown length is read only after markInstantKillUsed. The long value is
        // narrowed to int for the player's item cooldown.
        int cooldownTicks = (int) GaiaSlayerSwordItem.getInstantKillCooldownTicks(mainHand);
        player.m_36335_().m_41524_(mainHand.m_41720_(), cooldownTicks);
    }

    // Clears Botania's private spawn counter so the guardian's real loot table is used.
    private static void allowRealLootTable(GaiaGuardianEntity guardian) {
        try {
            MOB_SPAWN_TICKS_FIELD.setInt(guardian, 0);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @SubscribeEvent
    public static void onGaiaGuardianDeath(LivingDeathEvent event) {
        // Server side only: rolling for yarn drops is server-authoritative
        // game logic.
        if (event.getEntity().m_9236_().m_5776_()) {
            return;
        }

        if (!(event.getEntity() instanceof GaiaGuardianEntity guardian)) {
            return;
        }

        // Only a ServerPlayer killer is credited, which is stricter than the Player check in the
        // hurt handler.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack mainHand = player.m_21205_();
        if (!(mainHand.m_41720_() instanceof GaiaSlayerSwordItem)) {
            // The killer was not holding the Gaia Slayer Sword: nothing to record.
            return;
        }

        // The kill is recorded before the roll, so a kill that levels the sword up already uses
        // the new level's chance. For example, the 5th kill reaches level 2 and rolls at 2%.
        GaiaSlayerSwordItem.onGaiaGuardianSlain(mainHand, player);

        rollYarnDrops(guardian, mainHand);
    }

    private static void rollYarnDrops(GaiaGuardianEntity guardian, ItemStack sword) {
        RandomSource random = guardian.m_217043_();
        int level = GaiaSlayerSwordItem.getLevel(sword);

        int mainChance = BotaniaGuardianKillerConfig.getYarnDropChancePercent(level);
        // One main roll out of 100 gates all three types. A chance of 0 never passes.
        if (random.m_188503_(100) >= mainChance) {
            return;
        }

        int typeChance = BotaniaGuardianKillerConfig.getYarnTypeDropChancePercent();
        int min = BotaniaGuardianKillerConfig.getYarnDropMinAmount();
        int max = BotaniaGuardianKillerConfig.getYarnDropMaxAmount();

        for (RegistryObject<Item> yarn : List.of(
                BotaniaGuardianKillerItems.YARN_ASGARD,
                BotaniaGuardianKillerItems.YARN_MIDGARD,
                BotaniaGuardianKillerItems.YARN_NIFLHEIM
        )) {
            // Each yarn type rolls on its own, so zero to three types can drop.
            if (random.m_188503_(100) >= typeChance) {
                continue;
            }
            // With the defaults 2 and 5, this gives 2 plus a roll over 4 values, that is 2 to 5.
            // If min is not below max, exactly min drops.
            int amount = min + (max > min ? random.m_188503_(max - min + 1) : 0);
            ItemEntity drop = new ItemEntity(
                    guardian.m_9236_(),
                    guardian.m_20185_(), guardian.m_20186_(), guardian.m_20189_(),
                    new ItemStack(yarn.get(), amount)
            );
            // Each yarn type spawns as its own stack at the guardian's position.
            guardian.m_9236_().m_7967_(drop);
        }
    }
}
