/* Stand-in for Minecraft's net.minecraft.resources.ResourceLocation (not the real class): only the members SpeedsCore calls. */
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    public int compareTo(ResourceLocation otherIn) {
        return 0;
    }
}
