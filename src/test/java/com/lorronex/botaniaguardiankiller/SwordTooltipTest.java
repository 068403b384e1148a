/*
 * Checks the sword's tooltip lines, rendered through the mod's English language file: level and
 * progress, kill count, instant-kill cooldown and yarn drop chance, plus a countdown line while
 * the cooldown runs.
 */
package com.lorronex.botaniaguardiankiller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorronex.botaniaguardiankiller.item.GaiaSlayerSwordItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class SwordTooltipTest extends LoadedModTest {
    private static List<String> tooltip(ItemStack stack, Level level) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, level, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void showsANewSwordsProgress() throws Exception {
        configure("");
        // A new sword under default settings: level 1 of 20, 5 kills to level 2, a 60 s cooldown
        // and a 1% chance.
        assertEquals(List.of("Level 1 / 20", "5 kills to the next level", "Gaia Guardian kills: 0",
                "Instant kill cooldown: 60 s", "Yarn drop chance: 1%"), tooltip(sword(), new Level(false)));
    }

    @Test
    void showsTheMaxLevelInsteadOfKillsLeft() throws Exception {
        configure("[gaia_slayer_sword]\nlevelUpKillRequirements = [1]\n");
        ItemStack sword = sword();
        // With a requirement of [1], one kill reaches level 2, which is also the maximum; at that
        // level the cooldown falls to 53 s and the chance rises to 2%. The tooltip also works with
        // a null level.
        GaiaSlayerSwordItem.onGaiaGuardianSlain(sword, new ServerPlayer(new Level(false)));
        assertEquals(List.of("Level 2 / 2", "Maximum level reached", "Gaia Guardian kills: 1",
                "Instant kill cooldown: 53 s", "Yarn drop chance: 2%"), tooltip(sword, null));
    }

    @Test
    void showsTheCooldownLeftRoundedUpToWholeSeconds() throws Exception {
        configure("");
        Level level = new Level(false);
        ItemStack sword = sword();
        // Used at game time 0; after 1179 ticks, 21 ticks remain, which is 1.05 s, rounded up to 2
        // s. The countdown is the sixth line, after the five shown for a new sword.
        GaiaSlayerSwordItem.markInstantKillUsed(sword, 0L);
        level.tick(1200 - 21);
        assertEquals("Instant kill ready in 2 s", tooltip(sword, level).get(5));
    }
}
