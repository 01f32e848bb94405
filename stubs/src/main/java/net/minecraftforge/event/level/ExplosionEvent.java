/* Stand-in for Forge's net.minecraftforge.event.level.ExplosionEvent (not the real class): only what ForgeEventFactory posts for SpeedsCore's explosions (no listener reads them). */
package net.minecraftforge.event.level;

import net.minecraftforge.eventbus.api.Cancelable;

public class ExplosionEvent extends net.minecraftforge.eventbus.api.Event {
    /**
     * Posted before an explosion; cancelling stops it.
     */
    @Cancelable
    public static class Start extends ExplosionEvent {
    }

    /**
     * Posted once the explosion knows the entities it reaches.
     */
    public static class Detonate extends ExplosionEvent {
    }
}
