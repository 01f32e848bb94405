/* Stand-in for Minecraft's net.minecraft.world.phys.HitResult (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.phys;

public abstract class HitResult {
    public enum Type {
    }
}
