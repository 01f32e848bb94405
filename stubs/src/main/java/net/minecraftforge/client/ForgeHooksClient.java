/* Stand-in for Forge's net.minecraftforge.client.ForgeHooksClient (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.client;

public class ForgeHooksClient {
}
