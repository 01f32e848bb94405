/* Stand-in for Minecraft's net.minecraft.tags.TagKey (not the real class): only the members SpeedsCore calls. */
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    /** create(registry, location) */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registryIn, ResourceLocation locationIn) {
        return new TagKey<>(registryIn, locationIn);
    }
}
