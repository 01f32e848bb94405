/* Stand-in for Forge's net.minecraftforge.network.NetworkHooks (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static final Map<UUID, Integer> CONTAINER_COUNTERS = new HashMap<>();

    /**
     * Opens a menu: the server closes the open menu (unless it is the inventory's), makes the new one under the
     * player's next container id (1 to 100) and sets it as the player's {@code containerMenu}; the client is then told
     * to make the same menu from its MenuType and id and to open the screen registered for that type in MenuScreens.
     */
    public static void openScreen(ServerPlayer playerIn, MenuProvider providerIn) {
        if (playerIn.f_36096_ != playerIn.inventoryMenu) {
            playerIn.closeContainer();
        }
        int containerId = CONTAINER_COUNTERS.merge(playerIn.m_20148_(), 1, (oldIn, oneIn) -> oldIn % 100 + 1);
        AbstractContainerMenu menu = providerIn.createMenu(containerId, playerIn.getInventory(), playerIn);
        if (menu == null) {
            return;
        }
        playerIn.f_36096_ = menu;
        MenuType<?> type = menu.getType();
        Component title = providerIn.getDisplayName();
        NetworkRegistry.sendToClient(playerIn, () -> openClientScreen(type, containerId, title));
    }

    /**
     * The packet that adds the entity on clients: the host mirrors entities itself, so nothing sends or reads it.
     */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entityIn) {
        return new Packet<>() {
        };
    }

    private static <T extends AbstractContainerMenu> void openClientScreen(MenuType<T> typeIn, int containerIdIn, Component titleIn) {
        net.minecraft.client.gui.screens.MenuScreens.create(typeIn, Minecraft.m_91087_(), containerIdIn, titleIn);
    }
}
