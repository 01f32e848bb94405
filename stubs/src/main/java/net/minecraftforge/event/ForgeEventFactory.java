/* Stand-in for Forge's net.minecraftforge.event.ForgeEventFactory (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event;

public class ForgeEventFactory {
}
