/* Stand-in for Forge's net.minecraftforge.event.AttachCapabilitiesEvent (not the real class): only the members SpeedsCore calls. Posted on the Forge bus when an Entity, Level or ItemStack is made; its generic type is that base class. */
package net.minecraftforge.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class AttachCapabilitiesEvent<T> extends net.minecraftforge.eventbus.api.GenericEvent<T> {
    private final T object;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    /**
     * @param typeIn   the base class (Entity, Level, ItemStack)
     * @param objectIn the object the capabilities are attached to
     */
    public AttachCapabilitiesEvent(Class<T> typeIn, T objectIn) {
        super(typeIn);
        this.object = objectIn;
    }

    /**
     * The object the capabilities are attached to.
     */
    public T getObject() {
        return object;
    }

    /**
     * Attaches a capability provider under a name; each name once.
     */
    public void addCapability(ResourceLocation keyIn, ICapabilityProvider providerIn) {
        if (capabilities.putIfAbsent(keyIn, providerIn) != null) {
            throw new IllegalStateException("Duplicate Capability Key: " + keyIn + " " + providerIn);
        }
    }

    /**
     * The providers attached so far, by name.
     */
    public Map<ResourceLocation, ICapabilityProvider> getCapabilities() {
        return Collections.unmodifiableMap(capabilities);
    }
}
