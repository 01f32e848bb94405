/* Stand-in for Minecraft's net.minecraft.world.scores.Team (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.scores;

public abstract class Team {
    public enum Visibility {
    }
}
