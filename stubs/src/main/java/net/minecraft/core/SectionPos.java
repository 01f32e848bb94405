/* Stand-in for Minecraft's net.minecraft.core.SectionPos (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core;

public class SectionPos {
}
