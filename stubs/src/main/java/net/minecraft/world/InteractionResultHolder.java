/* Stand-in for Minecraft's net.minecraft.world.InteractionResultHolder (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world;

public class InteractionResultHolder<T> {
}
