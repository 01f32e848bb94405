/* Stand-in for Forge's net.minecraftforge.fml.common.Mod (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.fml.common;

public @interface Mod {
    public @interface EventBusSubscriber {
    }
}
