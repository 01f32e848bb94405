/* Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer (not the real class): only the members SpeedsCore calls (none: the kind of a synched value). */
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
