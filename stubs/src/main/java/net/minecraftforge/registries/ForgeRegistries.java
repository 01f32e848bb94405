/* Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.registries;

public class ForgeRegistries {
    public static class Keys {
    }
}
