/* Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (not the real class): only the members SpeedsCore calls. The client's own player: the movement keys drive it. */
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.NetworkRegistry;

public class LocalPlayer extends AbstractClientPlayer {
    /** input: the movement input read from the keys. */
    public final Input f_108618_ = new Input();

    /** Stand-in only: the client's player with this profile. */
    public LocalPlayer(ClientLevel levelIn, GameProfile profileIn) {
        super(levelIn, profileIn);
    }

    /** Stand-in only (the game's closeContainer): closes the open menu on the server (as the close packet does) and here, and the screen. */
    @Override
    public void closeContainer() {
        NetworkRegistry.sendToServer(serverPlayerIn -> serverPlayerIn.closeContainer());
        super.closeContainer();
        Minecraft.m_91087_().m_91152_(null);
    }

    /** sendSystemMessage: shown in the client's chat. */
    @Override
    public void m_213846_(Component messageIn) {
        Minecraft.m_91087_().addChatMessage(messageIn);
    }

    /**
     * Stand-in only (aiStep): the input reads the movement keys, MovementInputUpdateEvent may change it, then it moves,
     * jumps and sneaks the player; the sprint key sprints while it moves forward and does not sneak.
     */
    @Override
    protected void aiStep() {
        Options options = Minecraft.m_91087_().f_91066_;
        this.f_108618_.tick(options, this.isShiftKeyDown());
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, this.f_108618_));
        this.xxa = this.f_108618_.f_108566_;
        this.zza = this.f_108618_.f_108567_;
        this.setJumping(this.f_108618_.f_108572_);
        this.setShiftKeyDown(this.f_108618_.f_108573_);
        this.setSprinting(options.keySprint.m_90857_() && this.zza > 0.0F && !this.f_108618_.f_108573_);
        super.aiStep();
    }
}
