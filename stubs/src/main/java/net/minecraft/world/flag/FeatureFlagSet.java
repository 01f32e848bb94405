/* Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlagSet (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.flag;

/** A set of enabled game features. The stand-in game has only the default features, so a set holds nothing. */
public class FeatureFlagSet {
}
