/* Stand-in for Forge's net.minecraftforge.event.RegisterCommandsEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.event;

public class RegisterCommandsEvent extends net.minecraftforge.eventbus.api.Event {
}
