/* Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.network.simple;

public class SimpleChannel {
}
