// Stand-in for Minecraft's creative tab key.
package net.minecraft.world.item;

public record CreativeModeTab(String name) {
}
