// Stand-in for Botania's Gaia Guardian: a living entity whose spawn counter runs while it is being summoned.
package vazkii.botania.common.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class GaiaGuardianEntity extends LivingEntity {
    private int mobSpawnTicks = 160;

    public GaiaGuardianEntity(Level level) {
        super(level, 320.0F);
    }

    @Override
    public String toString() {
        return super.toString() + ", mobSpawnTicks " + mobSpawnTicks;
    }
}
