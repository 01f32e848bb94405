/* Stand-in for Forge's net.minecraftforge.event.AttachCapabilitiesEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event;

public class AttachCapabilitiesEvent<T> extends net.minecraftforge.eventbus.api.GenericEvent<T> {
}
