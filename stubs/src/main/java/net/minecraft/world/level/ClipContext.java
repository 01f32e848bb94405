/* Stand-in for Minecraft's net.minecraft.world.level.ClipContext (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level;

public class ClipContext {
    public enum Block {
    }
    public enum Fluid {
    }
}
