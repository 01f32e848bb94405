/* Stand-in for Minecraft's net.minecraft.world.entity.Entity (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity;

public abstract class Entity extends net.minecraftforge.common.capabilities.CapabilityProvider<Entity> {
    public enum RemovalReason {
    }
}
