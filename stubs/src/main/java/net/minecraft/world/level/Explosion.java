/* Stand-in for Minecraft's net.minecraft.world.level.Explosion (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.level;

public class Explosion {
    public enum BlockInteraction {
    }
}
