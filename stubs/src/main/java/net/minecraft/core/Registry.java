/* Stand-in for Minecraft's net.minecraft.core.Registry (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core;

public interface Registry<T> extends Iterable<T> {
}
