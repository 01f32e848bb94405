/* Stand-in for Minecraft's net.minecraft.core.Vec3i (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    public int compareTo(Vec3i otherIn) {
        return 0;
    }
}
