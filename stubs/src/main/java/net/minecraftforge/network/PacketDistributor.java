/* Stand-in for Forge's net.minecraftforge.network.PacketDistributor (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.network;

public class PacketDistributor<T> {
    public static class TargetPoint {
    }
}
