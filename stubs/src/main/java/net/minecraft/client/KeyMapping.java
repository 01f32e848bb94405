/* Stand-in for Minecraft's net.minecraft.client.KeyMapping (not the real class): only the members SpeedsCore calls. */
package net.minecraft.client;

public class KeyMapping implements Comparable<KeyMapping> {
    public int compareTo(KeyMapping otherIn) {
        return 0;
    }
}
