/* Stand-in for Minecraft's net.minecraft.world.inventory.ClickType (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.inventory;

/** The kind of a click on a menu slot, as {@link AbstractContainerMenu#m_150399_} receives it. */
public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    PICKUP_ALL
}
