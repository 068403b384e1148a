/*
 * Implements a diamond-tier sword that counts kills and derives from that count a level, an
 * instant-kill cooldown and its tooltip lines. The kill total and the game time of the last
 * instant kill live in the stack's tag, so every static helper takes the stack and reads it fresh.
 * onGaiaGuardianSlain and markInstantKillUsed write the tag, and isInstantKillReady measures time
 * against what markInstantKillUsed stored. Thresholds, cooldown seconds and drop chance are read
 * from BotaniaGuardianKillerConfig on each call, so config changes affect existing swords. A
 * separate hook hands Botania rings back from nearby runic altars when the config does not consume
 * them.
 */
package com.lorronex.botaniaguardiankiller.item;

import com.lorronex.botaniaguardiankiller.config.BotaniaGuardianKillerConfig;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import vazkii.botania.common.block.block_entity.RunicAltarBlockEntity;
import vazkii.botania.common.item.BotaniaItems;

public class GaiaSlayerSwordItem extends SwordItem {
    private static final String TAG_TOTAL_KILLS = "GaiaGuardianKills";
    private static final String TAG_LAST_INSTANT_KILL_TIME = "GaiaGuardianLastInstantKillTime";
    private static final long TICKS_PER_SECOND = 20L;
    /**
     * Rings are matched by item only, so a slot holding any of these three is emptied whatever its
     * count or tag.
     */
    private static final Set<Item> RETURNED_RING_ITEMS = Set.of(
            BotaniaItems.thorRing,
            BotaniaItems.lokiRing,
            BotaniaItems.odinRing
    );

    public GaiaSlayerSwordItem(Item.Properties properties) {
        super(Tiers.DIAMOND, 3, -2.4F, properties);
    }

    @Override
    public void m_7836_(ItemStack stack, Level level, Player player) {
        super.m_7836_(stack, level, player);

        // Altars are searched only when m_5776_ is false for the level and the config does not
        // consume the rings.
        if (level.m_5776_() || BotaniaGuardianKillerConfig.shouldConsumeRingsOnCraft()) {
            return;
        }

        // Give back the rings held by runic altars near the crafting player
        BlockPos playerPos = player.m_20183_();
        // The box is inclusive on both ends, so it spans 7 blocks per axis around the player's
        // block, 343 positions, and every runic altar found there is processed.
        for (BlockPos pos : BlockPos.m_121976_(
                playerPos.m_123341_() - 3,
                playerPos.m_123342_() - 3,
                playerPos.m_123343_() - 3,
                playerPos.m_123341_() + 3,
                playerPos.m_123342_() + 3,
                playerPos.m_123343_() + 3
        )) {
            if (level.m_7702_(pos) instanceof RunicAltarBlockEntity altar) {
                returnRingIngredients(altar, player);
            }
        }
    }

    private static void returnRingIngredients(RunicAltarBlockEntity altar, Player player) {
        Container container = altar.getItemHandler();
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack slotStack = container.m_8020_(i);
            if (slotStack.m_41619_() || !RETURNED_RING_ITEMS.contains(slotStack.m_41720_())) {
                continue;
            }

            // The ring is taken out of the altar and given to the player. If the inventory refuses
            // it, it is dropped at the player instead.
            ItemStack toGive = slotStack.m_41777_();
            container.m_6836_(i, ItemStack.EMPTY);
            if (!player.m_150109_().m_36054_(toGive)) {
                player.m_36176_(toGive, false);
            }
        }
    }

    public static int getTotalKills(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? 0 : tag.m_128451_(TAG_TOTAL_KILLS);
    }

    public static int getLevel(ItemStack stack) {
        return computeLevelInfo(getTotalKills(stack), BotaniaGuardianKillerConfig.getLevelUpKillRequirements()).level();
    }

    public static long getInstantKillCooldownTicks(ItemStack stack) {
        // The cooldown follows the current level, so a level-up also changes the time left on a
        // cooldown already running. For example, 30 configured seconds gives 600 ticks.
        return BotaniaGuardianKillerConfig.getInstantKillCooldownSeconds(getLevel(stack)) * TICKS_PER_SECOND;
    }

    public static long getRemainingCooldownTicks(ItemStack stack, long currentGameTime) {
        CompoundTag tag = stack.m_41783_();
        // A stack that has never recorded an instant kill has no cooldown.
        if (tag == null || !tag.m_128441_(TAG_LAST_INSTANT_KILL_TIME)) {
            return 0L;
        }

        long lastKillTime = tag.m_128454_(TAG_LAST_INSTANT_KILL_TIME);
        // With a 600-tick cooldown, a last kill at time 1000 and now at 1300, this gives 600 - 300
        // = 300 ticks left. After time 1600 the value goes negative and is clamped to zero.
        long remaining = getInstantKillCooldownTicks(stack) - (currentGameTime - lastKillTime);
        return Math.max(remaining, 0L);
    }

    public static boolean isInstantKillReady(ItemStack stack, long currentGameTime) {
        return getRemainingCooldownTicks(stack, currentGameTime) <= 0L;
    }

    public static void markInstantKillUsed(ItemStack stack, long currentGameTime) {
        stack.m_41784_().m_128356_(TAG_LAST_INSTANT_KILL_TIME, currentGameTime);
    }

    public static void onGaiaGuardianSlain(ItemStack stack, ServerPlayer player) {
        List<Integer> requirements = BotaniaGuardianKillerConfig.getLevelUpKillRequirements();
        int oldTotal = getTotalKills(stack);
        int oldLevel = computeLevelInfo(oldTotal, requirements).level();

        int newTotal = oldTotal + 1;
        // Writes go through m_41784_ while reads null-check m_41783_, so the first kill on a fresh
        // stack stores 1.
        stack.m_41784_().m_128405_(TAG_TOTAL_KILLS, newTotal);

        int newLevel = computeLevelInfo(newTotal, requirements).level();
        // The message fires only when this kill reaches a threshold, for example kills 5 and 15
        // with thresholds [5, 15]. With two equal thresholds the level jumps by two, but only the
        // new level is shown.
        if (newLevel > oldLevel) {
            player.m_5661_(
                    Component.m_237110_("item.botania_guardian_killer.gaia_slayer_sword.level_up", newLevel)
                            .m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD),
                    true
            );
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }

    /**
     * Walks the thresholds in order and stops at the first one not yet reached. The level is that
     * threshold's position plus one, killsIntoLevel counts kills past the previous threshold, and
     * killsForNextLevel is the gap between the two thresholds. With [5, 15] and 7 kills this gives
     * level 2, 2 kills into it and 10 needed. With 20 kills it gives level 3, 5 kills into it and
     * -1, the max-level marker. An empty list always gives level 1.
     */
    private static LevelInfo computeLevelInfo(int totalKills, List<Integer> requirements) {
        int previousThreshold = 0;
        for (int i = 0; i < requirements.size(); i++) {
            int threshold = requirements.get(i);
            if (totalKills < threshold) {
                return new LevelInfo(i + 1, totalKills - previousThreshold, threshold - previousThreshold);
            }
            previousThreshold = threshold;
        }
        return new LevelInfo(requirements.size() + 1, totalKills - previousThreshold, -1);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        List<Integer> requirements = BotaniaGuardianKillerConfig.getLevelUpKillRequirements();
        int totalKills = getTotalKills(stack);
        LevelInfo info = computeLevelInfo(totalKills, requirements);
        int maxLevel = BotaniaGuardianKillerConfig.getMaxLevel();

        tooltip.add(Component.m_237110_(
                "item.botania_guardian_killer.gaia_slayer_sword.level",
                info.level(),
                maxLevel
        ).m_130940_(ChatFormatting.LIGHT_PURPLE));

        // A negative value marks the last level. Otherwise killsForNextLevel minus killsIntoLevel
        // equals threshold minus total, so 10 - 2 = 8 in the example above.
        if (info.killsForNextLevel() >= 0) {
            int remainingKills = info.killsForNextLevel() - info.killsIntoLevel();
            tooltip.add(Component.m_237110_(
                    "item.botania_guardian_killer.gaia_slayer_sword.next_level",
                    remainingKills
            ).m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237115_("item.botania_guardian_killer.gaia_slayer_sword.max_level")
                    .m_130940_(ChatFormatting.GOLD));
        }

        tooltip.add(Component.m_237110_(
                "item.botania_guardian_killer.gaia_slayer_sword.total_kills",
                totalKills
        ).m_130940_(ChatFormatting.DARK_GRAY));

        long cooldownTicks = getInstantKillCooldownTicks(stack);
        // Integer division drops partial seconds, so a 610-tick cooldown shows as 30.
        tooltip.add(Component.m_237110_(
                "item.botania_guardian_killer.gaia_slayer_sword.cooldown",
                cooldownTicks / TICKS_PER_SECOND
        ).m_130940_(ChatFormatting.AQUA));

        int yarnDropChance = BotaniaGuardianKillerConfig.getYarnDropChancePercent(info.level());
        tooltip.add(Component.m_237110_(
                "item.botania_guardian_killer.gaia_slayer_sword.yarn_chance",
                yarnDropChance
        ).m_130940_(ChatFormatting.YELLOW));

        // The level may be null, and without it there is no game time to measure the running
        // cooldown against.
        if (level != null) {
            long remainingTicks = getRemainingCooldownTicks(stack, level.m_46467_());
            if (remainingTicks > 0L) {
                // Rounding up keeps the last partial second visible: 21 ticks gives (21 + 19) / 20
                // = 2, and 1 tick gives 1.
                long remainingSeconds = (remainingTicks + TICKS_PER_SECOND - 1L) / TICKS_PER_SECOND;
                tooltip.add(Component.m_237110_(
                        "item.botania_guardian_killer.gaia_slayer_sword.on_cooldown",
                        remainingSeconds
                ).m_130940_(ChatFormatting.RED));
            }
        }
    }

    private record LevelInfo(int level, int killsIntoLevel, int killsForNextLevel) {
    }
}
