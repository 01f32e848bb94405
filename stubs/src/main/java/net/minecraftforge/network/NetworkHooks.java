/* Stand-in for Forge's net.minecraftforge.network.NetworkHooks (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.network;

public class NetworkHooks {
}
