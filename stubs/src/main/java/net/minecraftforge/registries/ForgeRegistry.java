/* Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry (not the real class): a real registry of named values, used by ForgeRegistries. */
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Keeps each pair in an insertion-ordered map by name and an identity map by value, so register
 * refuses a name or value object already present, and getValue answers unknown names with the
 * default name's value.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> registryKey;
    @Nullable
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    /**
     * @param registryKeyIn the key of the registry
     * @param defaultKeyIn  the name whose value answers unknown names, or null
     */
    ForgeRegistry(ResourceKey<Registry<V>> registryKeyIn, @Nullable ResourceLocation defaultKeyIn) {
        this.registryKey = registryKeyIn;
        this.defaultKey = defaultKeyIn;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return registryKey;
    }

    @Override
    public synchronized void register(ResourceLocation keyIn, V valueIn) {
        if (values.containsKey(keyIn)) {
            throw new IllegalStateException("Registry " + registryKey.location() + ": " + keyIn + " is already registered");
        }
        if (keys.containsKey(valueIn)) {
            throw new IllegalStateException("Registry " + registryKey.location() + ": the value of " + keyIn + " is already registered as " + keys.get(valueIn));
        }
        values.put(keyIn, valueIn);
        keys.put(valueIn, keyIn);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation keyIn) {
        return values.containsKey(keyIn);
    }

    @Override
    @Nullable
    public synchronized V getValue(ResourceLocation keyIn) {
        V value = values.get(keyIn);
        return value == null && defaultKey != null ? values.get(defaultKey) : value;
    }

    @Override
    @Nullable
    public synchronized ResourceLocation getKey(V valueIn) {
        return keys.get(valueIn);
    }

    @Override
    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(java.util.List.copyOf(values.values()));
    }

    @Override
    public synchronized Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> entries = new LinkedHashSet<>();
        values.forEach((keyIn, valueIn) -> entries.add(Map.entry(ResourceKey.create(registryKey, keyIn), valueIn)));
        return Collections.unmodifiableSet(entries);
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }
}
