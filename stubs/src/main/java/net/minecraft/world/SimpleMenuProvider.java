/* Stand-in for Minecraft's net.minecraft.world.SimpleMenuProvider (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world;

public class SimpleMenuProvider implements MenuProvider {
}
