/* Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataAccessor (not the real class): only the members SpeedsCore calls. */
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
