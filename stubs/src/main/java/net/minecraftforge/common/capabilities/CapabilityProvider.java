/* Stand-in for Forge's net.minecraftforge.common.capabilities.CapabilityProvider (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.common.capabilities;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
}
