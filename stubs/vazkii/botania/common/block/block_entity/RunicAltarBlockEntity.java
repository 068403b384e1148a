// Stand-in for Botania's Runic Altar: holds items and crafts a loaded botania:runic_altar recipe.
package vazkii.botania.common.block.block_entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class RunicAltarBlockEntity extends BlockEntity {
    public static final List<Recipe> RECIPES = new ArrayList<>();
    private final SimpleContainer items = new SimpleContainer(16);

    public SimpleContainer getItemHandler() {
        return items;
    }

    /**
     * Crafts without any mana cost or livingrock, unlike Botania's altar, which needs both.
     */
    public boolean craft(Level level, Player player) {
        List<String> held = new ArrayList<>();
        for (int slot = 0; slot < items.m_6643_(); slot++) {
            if (!items.m_8020_(slot).m_41619_()) {
                held.add(ForgeRegistries.ITEMS.getKey(items.m_8020_(slot).m_41720_()));
            }
        }
        for (Recipe recipe : RECIPES) {
            List<String> left = new ArrayList<>(held);
            if (left.size() == recipe.ingredients().size()
                    && recipe.ingredients().stream().allMatch(ingredient -> left.remove(ingredient.item()))) {
                ItemStack output = new ItemStack(ForgeRegistries.ITEMS.getValue(recipe.output().item()), 1);
                output.m_41720_().m_7836_(output, level, player);
                // Empties every slot, whereas Botania keeps rune catalysts rather than consuming
                // them.
                for (int slot = 0; slot < items.m_6643_(); slot++) {
                    items.m_6836_(slot, ItemStack.EMPTY);
                }
                if (!player.m_150109_().m_36054_(output)) {
                    player.m_36176_(output, false);
                }
                return true;
            }
        }
        return false;
    }

    public record Recipe(String type, List<Ingredient> ingredients, Ingredient output) {
    }

    public record Ingredient(String item) {
    }
}
