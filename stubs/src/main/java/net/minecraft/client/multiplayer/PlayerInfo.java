/* Stand-in for Minecraft's net.minecraft.client.multiplayer.PlayerInfo (not the real class): only the members SpeedsCore calls. A player known to the client: its profile and the texture locations of its skin (looked up once from the skin manager). */
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final GameProfile profile;
    /** textureLocations: the registered texture of each type (read and swapped by reflection). */
    private final Map<MinecraftProfileTexture.Type, ResourceLocation> f_105299_ = new EnumMap<>(MinecraftProfileTexture.Type.class);
    private String skinModel;
    private boolean texturesLoaded;

    /** Stand-in only: the info of a player with this profile. */
    public PlayerInfo(GameProfile profileIn) {
        this.profile = profileIn;
    }

    /** getModelName(): "slim" or "default", from the skin's metadata. */
    public String m_105336_() {
        this.registerTextures();
        return this.skinModel == null ? "default" : this.skinModel;
    }

    /** Stand-in only (the game's getSkinLocation): the skin texture, or the default skin. */
    public ResourceLocation getSkinLocation() {
        this.registerTextures();
        return this.f_105299_.getOrDefault(MinecraftProfileTexture.Type.SKIN, DefaultPlayerSkin.m_118626_());
    }

    private void registerTextures() {
        if (this.texturesLoaded) {
            return;
        }
        this.texturesLoaded = true;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null) {
            return;
        }
        for (Map.Entry<MinecraftProfileTexture.Type, MinecraftProfileTexture> entry : minecraft.m_91109_().m_118815_(this.profile).entrySet()) {
            String hash = UUID.nameUUIDFromBytes(entry.getValue().getUrl().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            this.f_105299_.put(entry.getKey(), new ResourceLocation("minecraft", entry.getKey().name().toLowerCase() + "s/" + hash));
            if (entry.getKey() == MinecraftProfileTexture.Type.SKIN) {
                this.skinModel = "slim".equals(entry.getValue().getMetadata("model")) ? "slim" : "default";
            }
        }
    }
}
