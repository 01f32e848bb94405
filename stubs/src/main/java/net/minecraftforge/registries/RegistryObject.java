/* Stand-in for Forge's net.minecraftforge.registries.RegistryObject (not the real class): only the members SpeedsCore calls. Filled when its DeferredRegister handles the RegisterEvent of its registry; empty before. */
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation nameIn) {
        this.name = nameIn;
    }

    /**
     * The registered object.
     * @throws NullPointerException before its registry was filled
     */
    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + name);
        }
        return value;
    }

    /**
     * The object's registry name.
     */
    public ResourceLocation getId() {
        return name;
    }

    /**
     * Whether the object is registered yet.
     */
    public boolean isPresent() {
        return value != null;
    }

    /**
     * Looks the object up in its registry (done once the registry was filled).
     */
    @SuppressWarnings("unchecked")
    void updateReference(IForgeRegistry<?> registryIn) {
        value = registryIn.containsKey(name) ? (T) registryIn.getValue(name) : null;
    }
}
