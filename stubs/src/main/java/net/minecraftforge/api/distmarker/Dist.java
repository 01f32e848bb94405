/* Stand-in for Forge's net.minecraftforge.api.distmarker.Dist (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.api.distmarker;

public enum Dist {
}
