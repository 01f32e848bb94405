/* Stand-in for Forge's net.minecraftforge.registries.RegisterEvent (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.registries;

public class RegisterEvent extends net.minecraftforge.eventbus.api.Event {
}
