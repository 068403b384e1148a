/*
 * Checks what happens when the player hits a Gaia Guardian with the Gaia Slayer Sword. A hit can
 * be an instant kill that counts a kill and starts an item cooldown, or a plain hit while that
 * cooldown runs. Kills can also raise the sword's level, which sends a message and plays a sound,
 * and can drop yarn. Before each test the class builds a fresh server-side level and player,
 * resets the config to its defaults and puts the sword into inventory slot 0. Each guardian's
 * result is read from its toString text.
 */
package com.lorronex.botaniaguardiankiller;

import static com.lorronex.botaniaguardiankiller.item.GaiaSlayerSwordItem.getTotalKills;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorronex.botaniaguardiankiller.item.BotaniaGuardianKillerItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import vazkii.botania.common.entity.GaiaGuardianEntity;

class GaiaGuardianFightTest extends LoadedModTest {
    /**
     * The text of a guardian killed outright; a guardian that only took a sword hit reports health
     * 313.0 and mobSpawnTicks 160 instead.
     */
    private static final String KILLED = "health 0.0, died, mobSpawnTicks 0";
    /**
     * false makes a server level; the client case in the second test builds its own level with
     * true.
     */
    private final Level level = new Level(false);
    private final ServerPlayer player = new ServerPlayer(level);
    private final ItemStack sword = sword();

    @BeforeEach
    void holdTheSword() throws Exception {
        // An empty config sets every key back to its default, so values written by an earlier test
        // in this class do not leak into the next one.
        configure("");
        player.m_150109_().m_6836_(0, sword);
    }

    private static String hitGuardian(ServerPlayer attacker) {
        // A new guardian for each hit, always at the same spot, so drops() can check where its
        // loot landed.
        GaiaGuardianEntity guardian = new GaiaGuardianEntity(attacker.m_9236_());
        guardian.m_6034_(5.0, 64.0, 5.0);
        attacker.attack(guardian);
        return guardian.toString();
    }

    private List<String> drops() {
        // Every entity left in the level is treated as an item drop.
        List<String> drops = level.getEntities().stream().map(entity -> ((ItemEntity) entity).getItem())
                .map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " x" + stack.m_41613_()).toList();
        level.getEntities().forEach(drop -> assertEquals(new BlockPos(5, 64, 5), drop.m_20183_()));
        // Clearing the list means the next call reports only drops from later kills.
        level.getEntities().clear();
        return drops;
    }

    @Test
    void killsInstantlyThenOnlyHitsUntilTheCooldownEnds() {
        assertEquals(KILLED, hitGuardian(player));
        assertEquals(1, getTotalKills(sword));
        // 1200 ticks is 60 s at 20 ticks a second, the default cooldown that the tooltip test also
        // shows.
        assertEquals(1200, player.m_36335_().get(sword.m_41720_()));

        assertEquals("health 313.0, alive, mobSpawnTicks 160", hitGuardian(player));
        assertEquals(1, getTotalKills(sword));

        // Advancing exactly the full 1200 ticks ends the cooldown, so the next hit kills again and
        // the count reaches 2.
        level.tick(1200);
        assertEquals(KILLED, hitGuardian(player));
        assertEquals(2, getTotalKills(sword));
    }

    @Test
    void dealsPlainDamageToOtherMobsWithOtherItemsAndOnTheClient() {
        LivingEntity mob = new LivingEntity(level, 5.0F);
        player.attack(mob);
        assertEquals("health 0.0, died", mob.toString());

        // On a client level the sword only deals damage and no kill is counted.
        ServerPlayer clientPlayer = new ServerPlayer(new Level(true));
        clientPlayer.m_150109_().m_6836_(0, sword);
        assertEquals("health 313.0, alive, mobSpawnTicks 160", hitGuardian(clientPlayer));
        assertEquals(0, getTotalKills(sword));

        player.m_150109_().m_6836_(0, new ItemStack(BotaniaGuardianKillerItems.YARN_ASGARD.get(), 1));
        // A yarn in hand leaves 319.0 health where the sword's plain hit leaves 313.0.
        assertEquals("health 319.0, alive, mobSpawnTicks 160", hitGuardian(player));
    }

    @Test
    void levelsUpOnTheCrossingKillOnly() throws Exception {
        // With requirements [2, 4], the first kill (count 1) changes nothing and the second (count
        // 2) reaches level 2; a cooldown of 0 lets the two kills come back to back.
        configure("[gaia_slayer_sword]\nlevelUpKillRequirements = [2, 4]\ninstantKillCooldownSeconds = [0]\n");
        hitGuardian(player);
        assertEquals(List.of(), player.getMessages());
        assertEquals(List.of(), level.getSounds());

        hitGuardian(player);
        assertEquals(List.of("Gaia Slayer Sword reached level 2!"), player.getMessages().stream().map(Component::getString).toList());
        assertEquals(List.of(SoundEvents.f_12275_), level.getSounds());
    }

    @Test
    void dropsYarnByItsChancesAndAmounts() throws Exception {
        // Both chances at 100 make every kill drop each yarn type.
        String always = "[gaia_slayer_sword]\ninstantKillCooldownSeconds = [0]\n[yarn_drops]\ngaiaYarnDropChancePercent = [100]\n"
                + "yarnTypeDropChancePercent = 100\n";
        configure(always + "yarnDropMinAmount = 3\nyarnDropMaxAmount = 3\n");
        hitGuardian(player);
        assertEquals(List.of("botania_guardian_killer:yarn_asgard x3", "botania_guardian_killer:yarn_midgard x3",
                "botania_guardian_killer:yarn_niflheim x3"), drops());

        // With the minimum above the maximum, each of the three types still drops exactly 4.
        configure(always + "yarnDropMinAmount = 4\nyarnDropMaxAmount = 2\n");
        hitGuardian(player);
        assertEquals(3, drops().stream().filter(drop -> drop.endsWith(" x4")).count());

        // A Gaia chance of 0 stops all drops, even though the per-type chance is still 100.
        configure(always.replace("[100]", "[0]"));
        hitGuardian(player);
        assertEquals(List.of(), drops());
    }
}
