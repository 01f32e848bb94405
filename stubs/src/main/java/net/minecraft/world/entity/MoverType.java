/* Stand-in for Minecraft's net.minecraft.world.entity.MoverType (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity;

/** What moves an entity through {@link Entity#m_6478_}. */
public enum MoverType {
    SELF
}
