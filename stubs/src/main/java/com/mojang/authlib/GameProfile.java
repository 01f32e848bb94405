/* Stand-in for Mojang authlib's com.mojang.authlib.GameProfile (not the real class): only the members SpeedsCore calls.
 * The sign-in stand-in: a profile has no skin texture, unless the setting (system property "authlib.skinUrl") names a skin URL on this machine
 * (localhost or a loopback address; any other URL is ignored), which it then carries as its "textures" property, as the session service would. */
package com.mojang.authlib;

import com.google.gson.JsonObject;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public class GameProfile {
    /** Stand-in only: the setting naming the skin URL given to signed-in profiles. */
    public static final String SKIN_URL_SETTING = "authlib.skinUrl";

    private final UUID id;
    private final String name;
    private final PropertyMap properties = new PropertyMap();

    /** Stand-in only: the profile of a signed-in player. */
    public GameProfile(UUID idIn, String nameIn) {
        this.id = idIn;
        this.name = nameIn;
        String skinUrl = System.getProperty(SKIN_URL_SETTING);
        if (skinUrl != null && isOnThisMachine(skinUrl)) {
            JsonObject skin = new JsonObject();
            skin.addProperty("url", skinUrl);
            JsonObject textures = new JsonObject();
            textures.add("SKIN", skin);
            JsonObject value = new JsonObject();
            value.addProperty("profileId", idIn.toString().replace("-", ""));
            value.addProperty("profileName", nameIn);
            value.add("textures", textures);
            this.properties.put("textures", new Property("textures", Base64.getEncoder().encodeToString(value.toString().getBytes(StandardCharsets.UTF_8))));
        }
    }

    /** Stand-in only: the player's UUID. */
    public UUID getId() {
        return this.id;
    }

    /** Stand-in only: the player's name. */
    public String getName() {
        return this.name;
    }

    /** Stand-in only: the signed properties ("textures"). */
    public PropertyMap getProperties() {
        return this.properties;
    }

    /** Whether a URL is an http(s) URL served on this machine (localhost, 127.x.x.x or [::1]); no name is looked up. */
    private static boolean isOnThisMachine(String urlIn) {
        try {
            URI uri = new URI(urlIn);
            String host = uri.getHost();
            return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && host != null
                    && (host.equals("localhost") || host.matches("127(\\.\\d{1,3}){3}") || host.equals("[::1]"));
        } catch (URISyntaxException exception) {
            return false;
        }
    }
}
