/* Stand-in for Forge's net.minecraftforge.registries.RegistryObject (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.registries;

public class RegistryObject<T> implements java.util.function.Supplier<T> {
    public T get() {
        return null;
    }
}
