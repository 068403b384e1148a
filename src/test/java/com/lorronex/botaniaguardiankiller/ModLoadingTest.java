/*
 * Checks what loading the mod sets up. The items must appear in their creative tabs. The common
 * config must be written with defaults and comments when the file is missing, and read back from
 * the user's TOML. Invalid values must be reset to their defaults, both in memory and in the file.
 */
package com.lorronex.botaniaguardiankiller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorronex.botaniaguardiankiller.config.BotaniaGuardianKillerConfig;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.Main;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadingTest extends LoadedModTest {
    private static List<Item> items(String... names) {
        return Stream.of(names).map(name -> ForgeRegistries.ITEMS.getValue("botania_guardian_killer:" + name)).toList();
    }

    @Test
    void registersTheItemsInTheirTabs() {
        // The sword alone fills the first tab, and the three yarns fill the second in the order
        // listed.
        assertEquals(items("gaia_slayer_sword"), Main.TABS.get(CreativeModeTabs.f_256797_));
        assertEquals(items("yarn_asgard", "yarn_midgard", "yarn_niflheim"), Main.TABS.get(CreativeModeTabs.f_256968_));
    }

    @Test
    void writesAMissingConfigWithDefaultsAndComments() throws Exception {
        // Removing the file and reloading makes the server write a fresh one.
        Files.delete(configFile());
        Main.loadConfigs(gameDir);
        String written = Files.readString(configFile());
        for (String expected : List.of("[gaia_slayer_sword]", "[yarn_drops]", "[crafting]", "yarnDropMaxAmount = 5",
                "consumeRingsOnCraft = false", "#Minimum amount of a yarn type dropped when its roll succeeds.")) {
            assertTrue(written.contains(expected), expected);
        }
        // The default requirements give a maximum level of 20.
        assertEquals(20, BotaniaGuardianKillerConfig.getMaxLevel());
    }

    @Test
    void readsTheUsersValues() throws Exception {
        configure("[gaia_slayer_sword]\nlevelUpKillRequirements = [3, 7]\ninstantKillCooldownSeconds = [40, 20]\n");
        // Two requirements give a maximum level of 3, one more than the number of entries.
        assertEquals(3, BotaniaGuardianKillerConfig.getMaxLevel());
        // Asking for level 9, past the two listed cooldowns, yields 20, the last entry.
        assertEquals(20, BotaniaGuardianKillerConfig.getInstantKillCooldownSeconds(9));
    }

    @Test
    void setsInvalidValuesBackToTheirDefaults() throws Exception {
        configure("[gaia_slayer_sword]\nlevelUpKillRequirements = [0]\n[yarn_drops]\nyarnTypeDropChancePercent = 150\n"
                + "[crafting]\nconsumeRingsOnCraft = \"yes\"\n");
        // A requirement list of [0] is rejected as a whole, so the default maximum of 20 comes
        // back.
        assertEquals(20, BotaniaGuardianKillerConfig.getMaxLevel());
        // 150 is above a percentage, so the default of 50 is used instead.
        assertEquals(50, BotaniaGuardianKillerConfig.getYarnTypeDropChancePercent());
        assertFalse(BotaniaGuardianKillerConfig.shouldConsumeRingsOnCraft());
        // The corrected value is also written back into the file.
        assertTrue(Files.readString(configFile()).contains("yarnTypeDropChancePercent = 50"));
    }
}
