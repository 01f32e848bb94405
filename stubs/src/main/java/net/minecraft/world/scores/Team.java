/* Stand-in for Minecraft's net.minecraft.world.scores.Team (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.scores;

public abstract class Team {
    /** isAlliedTo(Team): whether both are the same team. */
    public boolean m_83536_(Team teamIn) {
        return teamIn == this;
    }

    /** canSeeFriendlyInvisibles() */
    public abstract boolean m_6259_();

    /** getNameTagVisibility() */
    public abstract Visibility m_7470_();

    /** Who sees the name tags of a team's members. */
    public enum Visibility {
        /** ALWAYS */
        ALWAYS,
        /** NEVER */
        NEVER,
        /** HIDE_FOR_OTHER_TEAMS */
        HIDE_FOR_OTHER_TEAMS,
        /** HIDE_FOR_OWN_TEAM */
        HIDE_FOR_OWN_TEAM
    }
}
