/* Stand-in for Forge's net.minecraftforge.client.event.RegisterKeyMappingsEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.client.event;

public class RegisterKeyMappingsEvent extends net.minecraftforge.eventbus.api.Event {
}
