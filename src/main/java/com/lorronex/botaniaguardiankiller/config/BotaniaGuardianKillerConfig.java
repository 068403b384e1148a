/*
 * Declares the mod's common config spec and the static getters that read its live values. A static
 * initializer builds three sections (gaia_slayer_sword, yarn_drops, crafting), each opened with
 * push and closed with pop, then freezes them into SPEC, which the mod constructor registers as a
 * COMMON config. Per-level lists are read through getters that clamp the level into the list's
 * range, so any level maps to an entry, and an empty list yields 0. The combat handler calls the
 * yarn getters with the sword's level when it rolls bonus drops on a guardian kill.
 */
package com.lorronex.botaniaguardiankiller.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common (server+client) config for BotaniaGuardianKiller.
 *
 * Holds the per-level kill requirements, instant-kill cooldowns and yarn
 * drop chances of the Gaia Slayer Sword, the yarn drop amounts, and the
 * ring consumption option for crafting. The sword's maximum level is the
 * number of level-up requirements plus one.
 */
public final class BotaniaGuardianKillerConfig {

    /**
     * Total (cumulative) Gaia Guardian kills needed to reach levels 2..20.
     * Index 0 = kills to reach level 2, index 1 = kills to reach level 3,
     * ..., index 18 = kills to reach level 20.
     *
     * These are absolute totals, not an incremental amount added on top of
     * the previous level's requirement: reaching level 5 always takes a
     * total of 34 kills.
     */
    private static final List<Integer> DEFAULT_LEVEL_UP_REQUIREMENTS = List.of(
            5,   // level 2
            12,  // level 3
            22,  // level 4
            34,  // level 5
            48,  // level 6
            65,  // level 7
            84,  // level 8
            106, // level 9
            130, // level 10
            156, // level 11
            185, // level 12
            216, // level 13
            249, // level 14
            285, // level 15
            323, // level 16
            364, // level 17
            407, // level 18
            452, // level 19
            500  // level 20 (max)
    );
    /**
     * Twenty defaults, one per level 1 to 20, which matches the 19 level-up entries plus one, so
     * with default values no level ever needs the last-entry fallback.
     */
    private static final List<Integer> DEFAULT_INSTANT_KILL_COOLDOWN_SECONDS = List.of(
            60, // level 1
            53, // level 2
            46, // level 3
            41, // level 4
            36, // level 5
            31, // level 6
            27, // level 7
            24, // level 8
            21, // level 9
            18, // level 10
            16, // level 11
            14, // level 12
            12, // level 13
            11, // level 14
            10, // level 15
            8,  // level 16
            7,  // level 17
            6,  // level 18
            6,  // level 19
            5   // level 20 (max)
    );
    /**
     * The handler rolls a random number out of 100 and gives up on all yarn when the roll is at or
     * above this percent, so at the default level 1 value of 1, roughly one kill in a hundred
     * reaches the per-type rolls.
     */
    private static final List<Integer> DEFAULT_YARN_DROP_CHANCE_PERCENT = List.of(
            1,  // level 1
            2,  // level 2
            3,  // level 3
            4,  // level 4
            5,  // level 5
            6,  // level 6
            7,  // level 7
            8,  // level 8
            9,  // level 9
            10, // level 10
            11, // level 11
            12, // level 12
            13, // level 13
            14, // level 14
            15, // level 15
            16, // level 16
            17, // level 17
            18, // level 18
            19, // level 19
            20  // level 20 (max)
    );

    /**
     * Every field below is final and assigned exactly once in the static block, so SPEC and its
     * values exist as soon as the class loads, though get() only returns real values once the
     * config file has been loaded.
     */
    public static final ForgeConfigSpec SPEC;
    /**
     * defineList returns a ConfigValue of List<? extends Integer>, so the field keeps that
     * wildcard type, and the getters copy it into a List<Integer>.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends Integer>> LEVEL_UP_KILL_REQUIREMENTS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends Integer>> INSTANT_KILL_COOLDOWN_SECONDS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends Integer>> YARN_DROP_CHANCE_PERCENT;
    public static final ForgeConfigSpec.IntValue YARN_TYPE_DROP_CHANCE_PERCENT;
    public static final ForgeConfigSpec.IntValue YARN_DROP_MIN_AMOUNT;
    public static final ForgeConfigSpec.IntValue YARN_DROP_MAX_AMOUNT;
    public static final ForgeConfigSpec.BooleanValue CONSUME_RINGS_ON_CRAFT;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Each push nests the following keys under a section name until the matching pop; without
        // the pop, the next section would become a child of this one.
        builder.push("gaia_slayer_sword");

        // The validator checks each element on its own, accepting only Integers above zero.
        LEVEL_UP_KILL_REQUIREMENTS = builder
                .comment(
                        "Total (cumulative) number of Gaia Guardian (tier 1 and tier 2) kills needed",
                        "to REACH each level of the Gaia Slayer Sword - not an amount added on top of",
                        "the previous level's requirement.",
                        "Entry at index 0 is the total kills needed to reach level 2, index 1 is the",
                        "total kills needed to reach level 3, and so on. Each entry must therefore be",
                        "greater than the one before it.",
                        "The sword's maximum level is always (number of entries + 1) - add or remove",
                        "entries to change how many levels the sword can reach.",
                        "Existing swords automatically use the new values; their level is always",
                        "recalculated from their total kill count, it is never stored separately.",
                        "Default: 5 total kills reaches level 2, 500 total kills reaches level 20."
                )
                .defineList(
                        "levelUpKillRequirements",
                        DEFAULT_LEVEL_UP_REQUIREMENTS,
                        entry -> entry instanceof Integer value && value > 0
                );
        // Zero passes the validator here, unlike the kill requirements, so an entry of 0 gives a
        // level with no instant-kill cooldown.
        INSTANT_KILL_COOLDOWN_SECONDS = builder
                .comment(
                        "",
                        "Cooldown, in seconds, before the Gaia Slayer Sword can instantly kill another",
                        "Gaia Guardian after having just instantly killed one.",
                        "While on cooldown, hitting a Gaia Guardian just deals normal sword damage.",
                        "Entry at index 0 is the cooldown at level 1, index 1 at level 2, and so on.",
                        "This list should have one entry per level, i.e. the same number of entries as",
                        "levelUpKillRequirements has plus one. If it is shorter than the sword's",
                        "current level, the last entry in the list is used.",
                        "Default progression: 60 seconds at level 1 down to 5 seconds at level 20."
                )
                .defineList(
                        "instantKillCooldownSeconds",
                        DEFAULT_INSTANT_KILL_COOLDOWN_SECONDS,
                        entry -> entry instanceof Integer value && value >= 0
                );

        builder.pop();

        builder.push("yarn_drops");

        // The file key is gaiaYarnDropChancePercent while the Java field drops the gaia prefix, so
        // a search by key must use the file spelling.
        YARN_DROP_CHANCE_PERCENT = builder
                .comment(
                        "Chance (in percent, 0-100) that instantly killing a Gaia Guardian with the",
                        "Gaia Slayer Sword rolls for a bonus yarn drop at all, per level",
                        "(index 0 = level 1, index 1 = level 2, and so on).",
                        "If this main roll succeeds, each yarn type (Asgard/Midgard/Niflheim) is then",
                        "rolled independently using yarnTypeDropChancePercent below - so even on a",
                        "lucky roll, anywhere from zero to all three yarns may actually drop.",
                        "If it is shorter than the sword's current level, the last entry is used.",
                        "Default: 1% at level 1 up to 20% at level 20."
                )
                .defineList(
                        "gaiaYarnDropChancePercent",
                        DEFAULT_YARN_DROP_CHANCE_PERCENT,
                        entry -> entry instanceof Integer value && value >= 0 && value <= 100
                );
        // Applied once per yarn type after the main roll succeeds, so with the default 50 and
        // three types, a successful main roll yields no yarn about one time in eight.
        YARN_TYPE_DROP_CHANCE_PERCENT = builder
                .comment(
                        "",
                        "Chance (in percent, 0-100), rolled independently for each of the three yarn",
                        "types, that it actually drops once the main gaiaYarnDropChancePercent roll",
                        "above has already succeeded."
                )
                .defineInRange("yarnTypeDropChancePercent", 50, 0, 100);
        // Min and max are range-checked separately, each from 1 to 64, and nothing here forces min
        // to be at most max; the handler then drops exactly min whenever max is not greater, so
        // min 5 with max 2 always drops 5.
        YARN_DROP_MIN_AMOUNT = builder
                .comment(
                        "",
                        "Minimum amount of a yarn type dropped when its roll succeeds."
                )
                .defineInRange("yarnDropMinAmount", 2, 1, 64);
        YARN_DROP_MAX_AMOUNT = builder
                .comment(
                        "",
                        "Maximum amount of a yarn type dropped when its roll succeeds."
                )
                .defineInRange("yarnDropMaxAmount", 5, 1, 64);

        builder.pop();

        builder.push("crafting");

        CONSUME_RINGS_ON_CRAFT = builder
                .comment(
                        "Whether the Thor/Loki/Odin rings are consumed when crafting the Gaia Slayer",
                        "Sword at the Runic Altar. If false (default), all three rings are handed",
                        "back to the player once the sword is forged, exactly like runes already are."
                )
                .define("consumeRingsOnCraft", false);

        builder.pop();

        // Building the spec ends definition; any key added after this line would not be part of
        // the registered config.
        SPEC = builder.build();
    }

    private BotaniaGuardianKillerConfig() {
    }

    /**
     * The stored list is typed "? extends Integer", and List.copyOf reads it as a List<Integer>.
     * The copy is immutable, and changes to it never reach the config.
     */
    public static List<Integer> getLevelUpKillRequirements() {
        return List.copyOf(LEVEL_UP_KILL_REQUIREMENTS.get());
    }

    public static int getMaxLevel() {
        // With the 19 default requirements this gives 20; an empty requirements list gives a
        // maximum level of 1.
        return getLevelUpKillRequirements().size() + 1;
    }

    public static int getInstantKillCooldownSeconds(int level) {
        // The list is re-read and copied on every call, so a reload of the config takes effect at
        // the next hit without a restart.
        List<Integer> cooldowns = List.copyOf(INSTANT_KILL_COOLDOWN_SECONDS.get());
        if (cooldowns.isEmpty()) {
            return 0;
        }
        // The level is clamped to at least 1, then to at most the list size, then shifted to a
        // zero-based index: level 3 reads index 2, level 0 or below reads index 0, and level 25 on
        // a 20-entry list reads index 19, the last entry.
        int index = Math.min(Math.max(level, 1), cooldowns.size()) - 1;
        return cooldowns.get(index);
    }

    public static int getYarnDropChancePercent(int level) {
        List<Integer> chances = List.copyOf(YARN_DROP_CHANCE_PERCENT.get());
        // An empty chance list returns 0, and the handler's roll out of 100 then never falls below
        // it, so no yarn drops at any level.
        if (chances.isEmpty()) {
            return 0;
        }
        // Same clamping as the cooldown lookup, so a list shorter than the sword's level reuses
        // its last percentage.
        int index = Math.min(Math.max(level, 1), chances.size()) - 1;
        return chances.get(index);
    }

    /**
     * Read without a level, so this per-type chance is the same for every sword level.
     */
    public static int getYarnTypeDropChancePercent() {
        return YARN_TYPE_DROP_CHANCE_PERCENT.get();
    }

    /**
     * Together with the maximum, this bounds the stack size the handler creates for each yarn type
     * that passes its roll; with defaults 2 and 5 the amount is 2, 3, 4 or 5.
     */
    public static int getYarnDropMinAmount() {
        return YARN_DROP_MIN_AMOUNT.get();
    }

    public static int getYarnDropMaxAmount() {
        return YARN_DROP_MAX_AMOUNT.get();
    }

    public static boolean shouldConsumeRingsOnCraft() {
        return CONSUME_RINGS_ON_CRAFT.get();
    }
}
