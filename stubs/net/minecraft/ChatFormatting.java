// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    LIGHT_PURPLE, BOLD, GRAY, GOLD, DARK_GRAY, AQUA, YELLOW, RED
}
