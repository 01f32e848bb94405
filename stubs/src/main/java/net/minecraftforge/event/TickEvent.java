/* Stand-in for Forge's net.minecraftforge.event.TickEvent (not the real class): only the members SpeedsCore calls. Posted on the Forge bus at the START and END of each tick of the server, a level, a player or the client. */
package net.minecraftforge.event;

import net.minecraft.world.level.Level;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
    /** What ticks. */
    public final Type type;
    /** Whether the tick starts or ends. */
    public final Phase phase;

    /**
     * @param typeIn  what ticks
     * @param phaseIn whether the tick starts or ends
     */
    public TickEvent(Type typeIn, Phase phaseIn) {
        this.type = typeIn;
        this.phase = phaseIn;
    }

    /**
     * A tick of a level (server or client level).
     */
    public static class LevelTickEvent extends TickEvent {
        /** The level. */
        public final Level level;

        /**
         * @param phaseIn whether the tick starts or ends
         * @param levelIn the level
         */
        public LevelTickEvent(Phase phaseIn, Level levelIn) {
            super(Type.LEVEL, phaseIn);
            this.level = levelIn;
        }
    }

    /**
     * A tick of a player (on the side of that player object).
     */
    public static class PlayerTickEvent extends TickEvent {
        /**
         * @param phaseIn whether the tick starts or ends
         */
        public PlayerTickEvent(Phase phaseIn) {
            super(Type.PLAYER, phaseIn);
        }
    }

    /**
     * A tick of the server.
     */
    public static class ServerTickEvent extends TickEvent {
        /**
         * @param phaseIn whether the tick starts or ends
         */
        public ServerTickEvent(Phase phaseIn) {
            super(Type.SERVER, phaseIn);
        }
    }

    /**
     * A tick of the client.
     */
    public static class ClientTickEvent extends TickEvent {
        /**
         * @param phaseIn whether the tick starts or ends
         */
        public ClientTickEvent(Phase phaseIn) {
            super(Type.CLIENT, phaseIn);
        }
    }

    /**
     * Start or end of a tick.
     */
    public enum Phase {
        START,
        END
    }

    /**
     * What ticks.
     */
    public enum Type {
        LEVEL,
        PLAYER,
        CLIENT,
        SERVER
    }
}
