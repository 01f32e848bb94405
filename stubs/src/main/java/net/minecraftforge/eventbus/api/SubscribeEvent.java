/* Stand-in for Forge's net.minecraftforge.eventbus.api.SubscribeEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.eventbus.api;

public @interface SubscribeEvent {
}
