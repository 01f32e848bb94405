/* Stand-in for Forge's net.minecraftforge.items.IItemHandler (not the real class): only the members SpeedsCore calls. Slots of item stacks. */
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    /**
     * The number of slots.
     */
    int getSlots();

    /**
     * The stack in a slot (not to be changed by the caller).
     */
    ItemStack getStackInSlot(int slotIn);

    /**
     * Puts a stack into a slot, or only tells what would happen when {@code simulateIn}.
     * @return what did not fit (EMPTY when all fit)
     */
    ItemStack insertItem(int slotIn, ItemStack stackIn, boolean simulateIn);

    /**
     * Takes up to that many items out of a slot, or only tells what would come out when {@code simulateIn}.
     * @return what came out (EMPTY when nothing)
     */
    ItemStack extractItem(int slotIn, int amountIn, boolean simulateIn);
}
