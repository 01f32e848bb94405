/* Stand-in for Forge's net.minecraftforge.eventbus.api.Cancelable (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.eventbus.api;

public @interface Cancelable {
}
