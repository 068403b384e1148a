// Stand-in for Minecraft's SoundEvents: the player level-up sound.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_12275_ = new SoundEvent("entity.player.levelup");

    private SoundEvents() {
    }
}
