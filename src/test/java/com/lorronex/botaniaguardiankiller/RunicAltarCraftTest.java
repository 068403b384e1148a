/*
 * Checks crafting the Gaia Slayer Sword on a Runic Altar from Botania's three rings. By default
 * the rings go back to the player along with the sword, and a config option uses them up instead.
 * Rings sitting on other altars near the player are also handed back. When the inventory is full,
 * everything lands on the ground at the player. Each altar is put into the level as a block entity
 * before craft is called.
 */
package com.lorronex.botaniaguardiankiller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vazkii.botania.common.item.BotaniaItems.lokiRing;
import static vazkii.botania.common.item.BotaniaItems.odinRing;
import static vazkii.botania.common.item.BotaniaItems.thorRing;

import com.lorronex.botaniaguardiankiller.item.BotaniaGuardianKillerItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import vazkii.botania.common.block.block_entity.RunicAltarBlockEntity;

class RunicAltarCraftTest extends LoadedModTest {
    private final Level level = new Level(false);
    private final ServerPlayer player = new ServerPlayer(level);
    private final Item sword = BotaniaGuardianKillerItems.GAIA_SLAYER_SWORD.get();

    /**
     * Fills the altar's slots in order, one item per slot, and places it at the given block.
     */
    private RunicAltarBlockEntity altarAt(int x, int y, int z, Item... items) {
        RunicAltarBlockEntity altar = new RunicAltarBlockEntity();
        for (int slot = 0; slot < items.length; slot++) {
            altar.getItemHandler().m_6836_(slot, new ItemStack(items[slot], 1));
        }
        level.setBlockEntity(new BlockPos(x, y, z), altar);
        return altar;
    }

    /**
     * Collects the items of non-empty slots in slot order, so assertions also check ordering.
     */
    private static List<Item> items(Container container) {
        List<Item> items = new ArrayList<>();
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            if (!container.m_8020_(slot).m_41619_()) {
                items.add(container.m_8020_(slot).m_41720_());
            }
        }
        return items;
    }

    @Test
    void handsTheRingsBackWithTheSword() throws Exception {
        configure("");
        RunicAltarBlockEntity altar = altarAt(2, 0, 0, odinRing, thorRing, lokiRing);
        assertTrue(altar.craft(level, player));
        // The rings come back in the altar's slot order, followed by the sword.
        assertEquals(List.of(odinRing, thorRing, lokiRing, sword), items(player.m_150109_()));
        assertEquals(List.of(), items(altar.getItemHandler()));
    }

    @Test
    void consumesTheRingsWhenConfigured() throws Exception {
        configure("[crafting]\nconsumeRingsOnCraft = true\n");
        // The rings go in a different order here, and the recipe still matches.
        assertTrue(altarAt(2, 0, 0, thorRing, lokiRing, odinRing).craft(level, player));
        assertEquals(List.of(sword), items(player.m_150109_()));
    }

    @Test
    void returnsOnlyRingsFromAltarsWithinThreeBlocks() throws Exception {
        configure("");
        // The player stands at 0, 0, 0, so this altar is within 3 blocks on every axis (3, -3, 3),
        // while the ones at x 4 and z -4 are one block too far; range is measured from the player,
        // not from the crafting altar at x 2.
        RunicAltarBlockEntity near = altarAt(3, -3, 3, BotaniaGuardianKillerItems.YARN_ASGARD.get(), odinRing);
        altarAt(4, 0, 0, lokiRing);
        altarAt(0, 0, -4, thorRing);
        assertTrue(altarAt(2, 0, 0, thorRing, lokiRing, odinRing).craft(level, player));
        // The second odin ring comes from the near altar; its yarn stays put because only rings
        // are returned.
        assertEquals(List.of(thorRing, lokiRing, odinRing, odinRing, sword),
                items(player.m_150109_()));
        assertEquals(List.of(BotaniaGuardianKillerItems.YARN_ASGARD.get()), items(near.getItemHandler()));
    }

    @Test
    void dropsTheRingsAtThePlayerWhenTheInventoryIsFull() throws Exception {
        configure("");
        // This position floors to block (1, 64, 1), where the drops are expected.
        player.m_6034_(1.5, 64.0, 1.5);
        // Adds yarn until the call returns false, leaving no room for the crafted items.
        while (player.m_150109_().m_36054_(new ItemStack(BotaniaGuardianKillerItems.YARN_MIDGARD.get(), 1))) {
        }
        // The altar sits two blocks east of the player's block.
        assertTrue(altarAt(3, 64, 1, thorRing, lokiRing, odinRing).craft(level, player));
        assertEquals(List.of(thorRing, lokiRing, odinRing, sword),
                level.getEntities().stream().map(drop -> ((ItemEntity) drop).getItem().m_41720_()).toList());
        // Drops appear at the player's block, not at the altar.
        assertEquals(new BlockPos(1, 64, 1), level.getEntities().get(0).m_20183_());
    }
}
