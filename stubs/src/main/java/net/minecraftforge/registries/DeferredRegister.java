/* Stand-in for Forge's net.minecraftforge.registries.DeferredRegister (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.registries;

public class DeferredRegister<T> {
}
