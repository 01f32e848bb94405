/* Stand-in for Minecraft's net.minecraft.world.entity.HumanoidArm (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity;

/** The arm an entity favours. */
public enum HumanoidArm {
    LEFT,
    RIGHT
}
