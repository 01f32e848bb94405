/* Stand-in for Forge's net.minecraftforge.network.NetworkDirection (not the real class): the way a message goes, as NetworkEvent.Context tells it. */
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER,
    PLAY_TO_CLIENT
}
