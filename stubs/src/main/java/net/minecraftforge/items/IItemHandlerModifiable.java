/* Stand-in for Forge's net.minecraftforge.items.IItemHandlerModifiable (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.items;

public interface IItemHandlerModifiable extends IItemHandler {
}
