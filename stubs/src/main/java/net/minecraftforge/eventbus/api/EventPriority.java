/* Stand-in for Forge's net.minecraftforge.eventbus.api.EventPriority (not the real class): only the members SpeedsCore calls. Listeners run from HIGH to LOWEST. */
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
