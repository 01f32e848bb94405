/* Stand-in for Forge's net.minecraftforge.server.ServerLifecycleHooks (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.server;

public class ServerLifecycleHooks {
}
