/* Stand-in for Forge's net.minecraftforge.event.level.SleepFinishedTimeEvent (not the real class): only the members SpeedsCore calls. Posted when the players of a level have slept through the night, before the time jumps. */
package net.minecraftforge.event.level;

import net.minecraft.server.level.ServerLevel;

public class SleepFinishedTimeEvent extends net.minecraftforge.eventbus.api.Event {
    private final ServerLevel level;
    private long newTime;

    /**
     * @param levelIn   the level
     * @param newTimeIn the day time it jumps to
     */
    public SleepFinishedTimeEvent(ServerLevel levelIn, long newTimeIn) {
        this.level = levelIn;
        this.newTime = newTimeIn;
    }

    /**
     * The level.
     */
    public ServerLevel getLevel() {
        return level;
    }

    /**
     * The day time it jumps to.
     */
    public long getNewTime() {
        return newTime;
    }
}
