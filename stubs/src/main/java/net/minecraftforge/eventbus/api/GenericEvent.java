/* Stand-in for Forge's net.minecraftforge.eventbus.api.GenericEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.eventbus.api;

public class GenericEvent<T> extends Event {
}
