/* Stand-in for Forge's net.minecraftforge.common.capabilities.ICapabilityProvider (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.common.capabilities;

public interface ICapabilityProvider {
}
