/* Stand-in for Minecraft's net.minecraft.core.registries.Registries (not the real class): only the members SpeedsCore calls. */
package net.minecraft.core.registries;

public class Registries {
}
