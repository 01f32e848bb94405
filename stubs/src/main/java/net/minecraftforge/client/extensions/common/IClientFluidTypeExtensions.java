/* Stand-in for Forge's net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.client.extensions.common;

public interface IClientFluidTypeExtensions {
}
