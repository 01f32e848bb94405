/* Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer (not the real class): only the members SpeedsCore calls. A player on the client: its skin comes from its PlayerInfo in the client's connection. */
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.bettercombat.client.animation.AttackAnimationSubStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
    /** playerInfo: looked up in the connection when first needed (read by reflection). */
    private PlayerInfo f_108546_;
    /** Better Combat's attack animation layer (a field its mixin adds; read by reflection). */
    private final AttackAnimationSubStack attackAnimation = new AttackAnimationSubStack();

    /** Stand-in only: the client's copy of a player with this profile, at the origin until moved. */
    public AbstractClientPlayer(ClientLevel levelIn, GameProfile profileIn) {
        super(levelIn, BlockPos.ZERO, 0.0F, profileIn);
    }

    /** Stand-in only (the game's getPlayerInfo): the player's info in the connection, or null. */
    protected PlayerInfo getPlayerInfo() {
        if (this.f_108546_ == null && Minecraft.m_91087_() != null) {
            this.f_108546_ = Minecraft.m_91087_().m_91403_().m_104949_(this.m_20148_());
        }
        return this.f_108546_;
    }

    /** getSkinTextureLocation(): the player's skin, or the default skin. */
    public ResourceLocation m_108560_() {
        PlayerInfo playerInfo = this.getPlayerInfo();
        return playerInfo == null ? DefaultPlayerSkin.m_118626_() : playerInfo.getSkinLocation();
    }

    /** Stand-in only (the game's getModelName): "slim" or "default". */
    public String getModelName() {
        PlayerInfo playerInfo = this.getPlayerInfo();
        return playerInfo == null ? "default" : playerInfo.m_105336_();
    }
}
