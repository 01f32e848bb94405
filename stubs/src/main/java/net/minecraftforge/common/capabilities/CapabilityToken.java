/* Stand-in for Forge's net.minecraftforge.common.capabilities.CapabilityToken (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.common.capabilities;

public abstract class CapabilityToken<T> {
}
