/* Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.registries;

public interface IForgeRegistry<V> extends Iterable<V> {
}
