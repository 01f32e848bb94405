/* Stand-in for Forge's net.minecraftforge.items.IItemHandler (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.items;

public interface IItemHandler {
}
