package com.lorronex.botaniaguardiankiller;

import com.lorronex.botaniaguardiankiller.item.BotaniaGuardianKillerItems;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod through the stand-in server once per test class; each class runs in its own JVM. */
abstract class LoadedModTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void loadMod() throws Exception {
        Main.load(gameDir);
    }

    static Path configFile() {
        return gameDir.resolve("config/botania_guardian_killer-common.toml");
    }

    /** Writes the common config and has the server read it again; keys left out take their defaults. */
    static void configure(String toml) throws IOException {
        Files.writeString(configFile(), toml);
        Main.loadConfigs(gameDir);
    }

    static ItemStack sword() {
        return new ItemStack(BotaniaGuardianKillerItems.GAIA_SLAYER_SWORD.get(), 1);
    }
}
