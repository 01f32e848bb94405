/* Stand-in for Minecraft's net.minecraft.util.profiling.ProfilerFiller (not the real class): only the members SpeedsCore calls. */
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
