// Stand-in for Forge's common setup event, posted after registration and config load.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent {
}
