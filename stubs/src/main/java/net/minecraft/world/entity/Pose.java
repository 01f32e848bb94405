/* Stand-in for Minecraft's net.minecraft.world.entity.Pose (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity;

/** The body poses an entity can take; each picks its dimensions and eye height. */
public enum Pose {
    STANDING,
    FALL_FLYING,
    SLEEPING,
    SWIMMING,
    SPIN_ATTACK,
    CROUCHING,
    DYING
}
