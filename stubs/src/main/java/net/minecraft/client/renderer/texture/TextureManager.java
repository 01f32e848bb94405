/* Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureManager (not the real class): only the members SpeedsCore calls. The textures registered by location. */
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();
    private final Map<String, Integer> prefixRegister = new HashMap<>();

    /** Stand-in only (the game's register(ResourceLocation, AbstractTexture)): registers a texture, closing the one it replaces. */
    public void register(ResourceLocation locationIn, AbstractTexture textureIn) {
        AbstractTexture previous = this.byPath.put(locationIn, textureIn);
        if (previous != null && previous != textureIn) {
            previous.close();
        }
    }

    /** register(String, DynamicTexture): registers under a new location "minecraft:dynamic/<name>_<n>" and returns it. */
    public ResourceLocation m_118490_(String nameIn, DynamicTexture textureIn) {
        int count = this.prefixRegister.merge(nameIn, 1, Integer::sum);
        ResourceLocation location = new ResourceLocation("minecraft", String.format("dynamic/%s_%d", nameIn, count));
        this.register(location, textureIn);
        return location;
    }

    /** Stand-in only (the game's getTexture): the texture at a location, or null. */
    public AbstractTexture getTexture(ResourceLocation locationIn) {
        return this.byPath.get(locationIn);
    }
}
