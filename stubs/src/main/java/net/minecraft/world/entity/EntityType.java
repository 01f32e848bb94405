/* Stand-in for Minecraft's net.minecraft.world.entity.EntityType (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
    public static class Builder<T extends Entity> {
    }
    public interface EntityFactory<T extends Entity> {
    }
}
