/* Stand-in for Forge's net.minecraftforge.client.event.RenderHandEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.client.event;

public class RenderHandEvent extends net.minecraftforge.eventbus.api.Event {
}
