/* Stand-in for Minecraft's net.minecraft.util.Mth (not the real class): only the members SpeedsCore calls. */
package net.minecraft.util;

public class Mth {
}
