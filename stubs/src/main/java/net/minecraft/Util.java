/* Stand-in for Minecraft's net.minecraft.Util (not the real class): only the members SpeedsCore calls. */
package net.minecraft;

public class Util {
}
