/* Stand-in for Forge's net.minecraftforge.api.distmarker.OnlyIn (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
}
