/* Stand-in for Forge's net.minecraftforge.common.capabilities.CapabilityProvider (not the real class): the base of Entity, Level and ItemStack. gatherCapabilities() posts AttachCapabilitiesEvent<B> on the Forge bus and keeps the providers that listeners attach; the caps are saved under their names. */
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private boolean valid = true;

    /**
     * @param baseClassIn the generic type of the AttachCapabilitiesEvent (Entity, Level, ItemStack)
     */
    protected CapabilityProvider(Class<B> baseClassIn) {
        this.baseClass = baseClassIn;
    }

    /**
     * Posts AttachCapabilitiesEvent&lt;B&gt; on the Forge bus and keeps the capabilities attached by the listeners.
     */
    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.clear();
        capabilities.putAll(event.getCapabilities());
    }

    /**
     * The first attached provider's value for that capability, or an empty optional (always empty once invalidated).
     */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capabilityIn, @Nullable Direction sideIn) {
        if (valid) {
            for (ICapabilityProvider provider : capabilities.values()) {
                LazyOptional<T> value = provider.getCapability(capabilityIn, sideIn);
                if (value.isPresent()) {
                    return value;
                }
            }
        }
        return LazyOptional.empty();
    }

    /**
     * Makes the capabilities unreachable (the object is removed).
     */
    public void invalidateCaps() {
        // Only clears the flag, unlike Forge, which also runs the invalidation listeners attached
        // with the capabilities.
        valid = false;
    }

    /**
     * Makes the capabilities reachable again.
     */
    public void reviveCaps() {
        valid = true;
    }

    /**
     * Saves each serializable capability under its name.
     */
    public CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((nameIn, providerIn) -> {
            if (providerIn instanceof INBTSerializable<?> serializable) {
                tag.m_128365_(nameIn.toString(), serializable.serializeNBT());
            }
        });
        return tag;
    }

    /**
     * Loads each serializable capability from the tag saved under its name.
     */
    @SuppressWarnings("unchecked")
    public void deserializeCaps(CompoundTag tagIn) {
        capabilities.forEach((nameIn, providerIn) -> {
            if (providerIn instanceof INBTSerializable<?> serializable && tagIn.m_128441_(nameIn.toString())) {
                ((INBTSerializable<Tag>) serializable).deserializeNBT(tagIn.get(nameIn.toString()));
            }
        });
    }
}
