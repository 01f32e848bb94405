/* Stand-in for Forge's net.minecraftforge.registries.RegisterEvent (not the real class): only the members SpeedsCore calls. Fired on the mod bus once per registry, for the mods to fill it. */
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegisterEvent extends net.minecraftforge.eventbus.api.Event {
    private final IForgeRegistry<?> registry;

    /**
     * @param registryIn the registry being filled
     */
    public RegisterEvent(IForgeRegistry<?> registryIn) {
        this.registry = registryIn;
    }

    /**
     * The registry being filled.
     */
    public IForgeRegistry<?> getForgeRegistry() {
        return registry;
    }

    /**
     * Registers a value when this event is for that registry; does nothing for the other registries.
     */
    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> registryKeyIn, ResourceLocation nameIn, Supplier<T> valueSupplierIn) {
        if (registry.getRegistryKey().equals(registryKeyIn)) {
            ((IForgeRegistry<T>) registry).register(nameIn, valueSupplierIn.get());
        }
    }
}
