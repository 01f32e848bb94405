/* Stand-in for Minecraft's net.minecraft.world.inventory.MenuType (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
    public interface MenuSupplier<T extends AbstractContainerMenu> {
    }
}
