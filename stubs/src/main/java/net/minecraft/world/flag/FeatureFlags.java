/* Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlags (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.flag;

/** The game's feature flag sets. */
public class FeatureFlags {
    /** DEFAULT_FLAGS */
    public static final FeatureFlagSet f_244332_ = new FeatureFlagSet();
}
