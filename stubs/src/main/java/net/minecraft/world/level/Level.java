/* Stand-in for Minecraft's net.minecraft.world.level.Level (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level;

public abstract class Level extends net.minecraftforge.common.capabilities.CapabilityProvider<Level> implements BlockGetter {
}
