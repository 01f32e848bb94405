/* Stand-in for Forge's net.minecraftforge.registries.DeferredRegister (not the real class): only the members SpeedsCore calls. Keeps a mod's entries for one registry and registers them on that registry's RegisterEvent. */
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modId;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean registeredOnBus;
    private boolean filled;

    private DeferredRegister(IForgeRegistry<T> registryIn, String modIdIn) {
        this.registry = registryIn;
        this.modId = modIdIn;
    }

    /**
     * A deferred register of a mod for one registry.
     */
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registryIn, String modIdIn) {
        return new DeferredRegister<>(registryIn, modIdIn);
    }

    /**
     * Adds an entry <modid>:<name>, created by the supplier when the registry is filled.
     * @return the object, empty until then
     */
    public <I extends T> RegistryObject<I> register(String nameIn, Supplier<? extends I> supplierIn) {
        if (filled) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        }
        ResourceLocation name = new ResourceLocation(modId, nameIn);
        for (RegistryObject<? extends T> existing : entries.keySet()) {
            if (existing.getId().equals(name)) {
                throw new IllegalArgumentException("Duplicate registration " + nameIn);
            }
        }
        RegistryObject<I> object = new RegistryObject<>(name);
        entries.put(object, supplierIn);
        return object;
    }

    /**
     * Listens on the mod bus for the RegisterEvent of its registry.
     */
    public void register(IEventBus busIn) {
        if (registeredOnBus) {
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        }
        registeredOnBus = true;
        busIn.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::addEntries);
    }

    private void addEntries(RegisterEvent eventIn) {
        if (eventIn.getForgeRegistry() != registry) {
            return;
        }
        filled = true;
        entries.forEach((objectIn, supplierIn) -> {
            eventIn.register(registry.getRegistryKey(), objectIn.getId(), supplierIn::get);
            objectIn.updateReference(registry);
        });
    }
}
