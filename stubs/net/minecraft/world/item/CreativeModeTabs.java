// Stand-in for Minecraft's CreativeModeTabs: the COMBAT and INGREDIENTS tab keys.
package net.minecraft.world.item;

public final class CreativeModeTabs {
    public static final CreativeModeTab f_256797_ = new CreativeModeTab("combat");
    public static final CreativeModeTab f_256968_ = new CreativeModeTab("ingredients");

    private CreativeModeTabs() {
    }
}
