/* Stand-in for Minecraft's net.minecraft.world.entity.MobCategory (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity;

/** The spawn category of an entity type. */
public enum MobCategory {
    MONSTER,
    MISC
}
