/* Stand-in for Forge's net.minecraftforge.eventbus.api.EventPriority (not the real class): only the members SpeedsCore calls. Listeners run from HIGHEST to LOWEST. */
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
