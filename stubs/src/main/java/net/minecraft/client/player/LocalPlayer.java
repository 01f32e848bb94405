/* Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (not the real class): only the members SpeedsCore calls. The client's own player: the movement keys drive it. */
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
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

    /** sendSystemMessage: shown in the client's chat. */
    @Override
    public void m_213846_(Component messageIn) {
        Minecraft.m_91087_().addChatMessage(messageIn);
    }

    /** Stand-in only (the keyboard input, then aiStep): the movement, jump, sneak and sprint keys set the inputs; sneaking slows them. */
    @Override
    protected void aiStep() {
        Options options = Minecraft.m_91087_().f_91066_;
        this.zza = (options.keyUp.isDown() ? 1.0F : 0.0F) - (options.keyDown.isDown() ? 1.0F : 0.0F);
        this.xxa = (options.keyLeft.isDown() ? 1.0F : 0.0F) - (options.keyRight.isDown() ? 1.0F : 0.0F);
        this.setJumping(options.keyJump.isDown());
        this.setShiftKeyDown(options.keyShift.isDown());
        if (options.keyShift.isDown()) {
            this.xxa *= 0.3F;
            this.zza *= 0.3F;
        }
        this.setSprinting(options.keySprint.isDown() && this.zza > 0.0F && !options.keyShift.isDown());
        super.aiStep();
    }
}
