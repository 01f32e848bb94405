/* Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlags (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.flag;

public class FeatureFlags {
}
