/* Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
    }
    public static class ConfigValue<T> implements java.util.function.Supplier<T> {
        public T get() {
            return null;
        }
    }
}
