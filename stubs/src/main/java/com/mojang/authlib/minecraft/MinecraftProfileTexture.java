/* Stand-in for Mojang authlib's com.mojang.authlib.minecraft.MinecraftProfileTexture (not the real class): only the members SpeedsCore calls. A texture of a profile: its URL and metadata ("model": "slim"). */
package com.mojang.authlib.minecraft;

import java.util.Map;

public class MinecraftProfileTexture {
    private final String url;
    private final Map<String, String> metadata;

    /** Stand-in only: a texture at this URL. */
    public MinecraftProfileTexture(String urlIn, Map<String, String> metadataIn) {
        this.url = urlIn;
        this.metadata = metadataIn;
    }

    /** The URL to download the texture from. */
    public String getUrl() {
        return this.url;
    }

    /** Stand-in only: a metadata value, or null. */
    public String getMetadata(String keyIn) {
        return this.metadata == null ? null : this.metadata.get(keyIn);
    }

    public enum Type {
        SKIN,
        CAPE,
        ELYTRA
    }
}
