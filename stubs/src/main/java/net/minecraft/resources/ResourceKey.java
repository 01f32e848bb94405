/* Stand-in for Minecraft's net.minecraft.resources.ResourceKey (not the real class): only the members SpeedsCore calls.
 * A registry name and a location; keys are interned, so equal keys are the same object. */
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryNameIn, ResourceLocation locationIn) {
        this.registryName = registryNameIn;
        this.location = locationIn;
    }

    /** Stand-in only: the key of {@code locationIn} in the registry {@code registryKeyIn} (create). */
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKeyIn, ResourceLocation locationIn) {
        return intern(registryKeyIn.location, locationIn);
    }

    /** Stand-in only: the key of a registry, inside the root registry {@code minecraft:root} (createRegistryKey). */
    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation locationIn) {
        return intern(new ResourceLocation("root"), locationIn);
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> intern(ResourceLocation registryNameIn, ResourceLocation locationIn) {
        return (ResourceKey<T>) VALUES.computeIfAbsent(registryNameIn + " / " + locationIn, key -> new ResourceKey<>(registryNameIn, locationIn));
    }

    /** Stand-in only: the location of the value (location). */
    public ResourceLocation location() {
        return this.location;
    }

    /** {@code ResourceKey[registry / location]}. */
    @Override
    public String toString() {
        return "ResourceKey[" + this.registryName + " / " + this.location + "]";
    }
}
