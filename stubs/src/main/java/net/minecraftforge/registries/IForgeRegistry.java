/* Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry (not the real class): only the members SpeedsCore, the stand-ins and the host call. */
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    /**
     * The key of this registry ("minecraft:item", ...).
     */
    ResourceKey<Registry<V>> getRegistryKey();

    /**
     * Registers a value under a name; each name and each value only once.
     */
    void register(ResourceLocation keyIn, V valueIn);

    /**
     * Whether a value is registered under that name.
     */
    boolean containsKey(ResourceLocation keyIn);

    /**
     * The value registered under that name; for a registry with a default value (items, blocks, entity types, fluids)
     * that default when the name is unknown, otherwise null.
     */
    @Nullable
    V getValue(ResourceLocation keyIn);

    /**
     * The name of a registered value, or null.
     */
    @Nullable
    ResourceLocation getKey(V valueIn);

    /**
     * Every registered value, in order of registration.
     */
    Collection<V> getValues();

    /**
     * Every registered value with its resource key, in order of registration.
     */
    Set<Map.Entry<ResourceKey<V>, V>> getEntries();
}
