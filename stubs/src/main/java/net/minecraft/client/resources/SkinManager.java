/* Stand-in for Minecraft's net.minecraft.client.resources.SkinManager (not the real class): only the members SpeedsCore calls. Reads the textures a profile carries in its "textures" property; nothing else (no sign-in service). */
package net.minecraft.client.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.properties.Property;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class SkinManager {
    /** getInsecureSkinInformation(GameProfile): the profile's textures by type, read from its "textures" property (empty when it has none). */
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> m_118815_(GameProfile profileIn) {
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = new HashMap<>();
        // This reads every textures property, and a later one overrides an earlier one; the game
        // reads only the first.
        for (Property property : profileIn.getProperties().get("textures")) {
            try {
                JsonObject value = JsonParser.parseString(new String(Base64.getDecoder().decode(property.getValue()), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject byType = value.getAsJsonObject("textures");
                for (MinecraftProfileTexture.Type type : MinecraftProfileTexture.Type.values()) {
                    JsonObject texture = byType == null ? null : byType.getAsJsonObject(type.name());
                    if (texture != null && texture.has("url")) {
                        Map<String, String> metadata = new HashMap<>();
                        if (texture.has("metadata")) {
                            for (Map.Entry<String, JsonElement> entry : texture.getAsJsonObject("metadata").entrySet()) {
                                metadata.put(entry.getKey(), entry.getValue().getAsString());
                            }
                        }
                        textures.put(type, new MinecraftProfileTexture(texture.get("url").getAsString(), metadata));
                    }
                }
            } catch (RuntimeException exception) {
                // An unreadable property carries no texture.
            }
        }
        return textures;
    }
}
