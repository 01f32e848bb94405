/* Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (not the real class): only the members SpeedsCore calls. The client's own player. */
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.network.NetworkRegistry;

public class LocalPlayer extends AbstractClientPlayer {
    /** Stand-in only: the client's player with this profile. */
    public LocalPlayer(ClientLevel levelIn, GameProfile profileIn) {
        super(levelIn, profileIn);
    }

    /** Stand-in only (the game's closeContainer): closes the open menu on the server (as the close packet does) and here, and the screen. */
    @Override
    public void closeContainer() {
        NetworkRegistry.sendToServer(serverPlayerIn -> serverPlayerIn.closeContainer());
        super.closeContainer();
        Minecraft.m_91087_().setScreen(null);
    }
}
